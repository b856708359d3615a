package com.lordatra.smi.banalytics;

import java.util.HashMap;

/** Operational measures of the SDK (response and setup times in ms) until the SDK events task takes them. */
public class SdkOMCollector {
    private static final SdkOMCollector instance = new SdkOMCollector();
    private final HashMap<String, String> oms = new HashMap<>();

    public static SdkOMCollector getInstance() {
        return instance;
    }

    public synchronized void addAacmiRespTime(long ms) {
        oms.put("aacmiRespTime", String.valueOf(ms));
    }

    public synchronized void addGDRespTime(long ms) {
        oms.put("gdRespTime", String.valueOf(ms));
    }

    public synchronized void addGatewayConnectionSetupOM(long ms) {
        oms.put("gwSetupTime", String.valueOf(ms));
    }

    /** The measures gathered so far; taking them empties the collector. */
    public synchronized HashMap<String, String> getSdkOMs() {
        HashMap<String, String> copy = new HashMap<>(oms);
        oms.clear();
        return copy;
    }
}
