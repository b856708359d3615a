package com.lordatra.smi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lordatra.smi.internal.MessagingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmiVpnSdkTest.ListeningApp.class)
public class SmiVpnSdkTest {

    /** An application that listens for sponsored-data results, as the app's own Application does. */
    public static class ListeningApp extends Application implements SdStateChangeListener {
        final List<SmiResult> results = new ArrayList<>();

        @Override
        public void onChange(SmiResult result) {
            results.add(result);
        }
    }

    @Test
    public void initSponsoredDataEndsInTheApplicationsOnChange() {
        ListeningApp app = (ListeningApp) RuntimeEnvironment.getApplication();

        SmiVpnSdk.initSponsoredData("sdk-key", app, android.R.drawable.stat_notify_sync, MessagingType.BOTH);

        // The SDK's hidden strings are absent from this build, so its start fails into a result.
        assertEquals(1, app.results.size());
        assertEquals(SdState.SD_NOT_AVAILABLE, app.results.get(0).getSdState());
        assertEquals(SdReason.EXCEPTION_IN_AUTH_CALL, app.results.get(0).getSdReason());
    }
}
