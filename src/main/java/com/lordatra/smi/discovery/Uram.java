package com.lordatra.smi.discovery;

import java.util.UUID;

/** A random id for this install's run, sent as a request header. */
public class Uram {
    private static final String uuid = UUID.randomUUID().toString();

    public static String getUuid() {
        return uuid;
    }
}
