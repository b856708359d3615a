package com.lordatra.smi.transport;

/** The servers the SDK signals to, each reached through its own URL. */
public enum SignallingServices {
    NONE,
    GD,
    AACMI,
    EVENTS,
    B_ANALYTICS
}
