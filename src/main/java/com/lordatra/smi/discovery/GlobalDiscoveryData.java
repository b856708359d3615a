package com.lordatra.smi.discovery;

/** Identity sent with every discovery and signalling request: the app's package and the device id. */
public class GlobalDiscoveryData {
    public static String APPID = "";
    public static String DEVICEID = "";

    public static class Constants {
        public static final String SDK_USER_AGENT = "SmiSdk";
    }
}
