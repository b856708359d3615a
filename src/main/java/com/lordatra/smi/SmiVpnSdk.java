package com.lordatra.smi;

import android.content.Context;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.internal.MessagingType;
import com.lordatra.smi.messaging.SmiMessagingReceiver;

/**
 * The SDK's entry point for the app: starts sponsored data with the app's SDK key. The result reaches the app
 * through SdStateChangeListener.onChange when its context implements it (and every listener added through
 * SmiAuthorization.addSdStateChangeListener).
 */
public class SmiVpnSdk {

    private SmiVpnSdk() {
    }

    /**
     * Hands on to the SDK's own start (SmiAuthorization.getAppSDAuthSync, which runs the AuthThread). When the start
     * itself fails (in this build the SDK's hidden strings and packed helper classes are absent, so its classes stop
     * in their static initializers) the listeners get SD_NOT_AVAILABLE with EXCEPTION_IN_AUTH_CALL instead of the
     * app crashing.
     */
    public static void initSponsoredData(String sdkKey, Context context, int notificationIconRes, MessagingType messagingType) {
        SmiMessagingReceiver.setup(notificationIconRes, messagingType.getUserMessagingType());
        try {
            SmiAuthorization.getAppSDAuthSync(sdkKey, context, null, 0, null, false, null, null);
        } catch (Throwable e) {
            SmiAuthorization.notifyListeners(context, new SmiResult(SdReason.EXCEPTION_IN_AUTH_CALL));
        }
    }
}
