package com.lordatra.smi.internal;

/** Whether the sponsored VPN covers only the listed apps or the whole device. */
public enum VpnType {
    PER_APP,
    DEVICE
}
