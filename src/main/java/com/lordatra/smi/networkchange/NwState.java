package com.lordatra.smi.networkchange;

/** The device's data connection as the network watcher sees it. */
public enum NwState {
    WIFI,
    CELLULAR,
    NO_DATA_CONNECTIVITY;

    public String getNwState() {
        return name();
    }
}
