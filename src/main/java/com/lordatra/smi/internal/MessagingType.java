package com.lordatra.smi.internal;

import com.lordatra.smi.messaging.SmiMessagingReceiver;

/** How the SDK tells the user about sponsored data, as the app chooses it at start (SmiVpnSdk.initSponsoredData). */
public enum MessagingType {
    BOTH(SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_BOTH),
    POPUP(SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_POPUP);

    final SmiMessagingReceiver.UserMessagingType userMessagingType;

    MessagingType(SmiMessagingReceiver.UserMessagingType userMessagingType) {
        this.userMessagingType = userMessagingType;
    }

    public SmiMessagingReceiver.UserMessagingType getUserMessagingType() {
        return userMessagingType;
    }
}
