package com.lordatra.smi.auth;

/** Whether the analytics message is shown; kept in the preferences by its name. */
public enum ShowAnalyticsMessage {
    SHOW,
    DONT_SHOW;

    public static ShowAnalyticsMessage fromString(String name) {
        for (ShowAnalyticsMessage value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return SHOW;
    }
}
