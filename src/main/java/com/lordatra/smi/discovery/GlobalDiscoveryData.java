package com.lordatra.smi.discovery;

/** Identity sent with every discovery and signalling request: the app's package, the device id and the platform's user agent. */
public class GlobalDiscoveryData {
    public static String APPID = "";
    public static String DEVICEID = "";

    public static class Constants {
        public static final String SDK_USER_AGENT = System.getProperty("http.agent", "");
    }
}
