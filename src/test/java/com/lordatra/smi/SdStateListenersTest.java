/*
 * Checks the listener registry on SmiAuthorization. A listener built from a method reference on a
 * list is registered, and one result is sent through notifyListeners. The listener is then removed
 * and a second result is sent. Only the first result may arrive, as the same instance, and the SDK
 * singleton must report SD_NOT_AVAILABLE afterwards.
 */
package com.lordatra.smi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.lordatra.smi.auth.SmiAuthorization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdStateListenersTest {

    @Test
    public void registeredListenersHearEachResultUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        List<SmiResult> heard = new ArrayList<>();
        // heard::add satisfies the listener interface, so each delivered result is appended in the
        // order it arrives.
        SdStateChangeListener listener = heard::add;
        SmiAuthorization.addSdStateChangeListener(listener);

        SmiResult first = new SmiResult(SdReason.SD_NOT_AVAILABLE_GW_CONNECTION_FAILURE);
        SmiAuthorization.notifyListeners(context, first);
        SmiAuthorization.removeSdStateChangeListener(listener);
        // Sent after removal, so heard must stay at one entry.
        SmiAuthorization.notifyListeners(context, new SmiResult(SdReason.SD_NOT_AVAILABLE_REASON_UNKNOWN));

        assertEquals(1, heard.size());
        assertSame(first, heard.get(0));
        // The state is read from the SmiSdkInterface singleton, not from the listener.
        assertEquals(SdState.SD_NOT_AVAILABLE, SmiSdkInterface.getInstance().getSdState());
    }
}
