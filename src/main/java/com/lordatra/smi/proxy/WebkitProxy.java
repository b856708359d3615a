package com.lordatra.smi.proxy;

import android.content.Context;

/** Points the app's WebViews at the local proxy through the JVM-wide http(s) proxy settings, and takes them back. */
public class WebkitProxy {
    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    public static boolean setProxy(Context context, String host, int port) {
        System.setProperty(KEYS[0], host);
        System.setProperty(KEYS[1], String.valueOf(port));
        System.setProperty(KEYS[2], host);
        System.setProperty(KEYS[3], String.valueOf(port));
        return true;
    }

    public static boolean resetProxy(Context context) {
        for (String key : KEYS) {
            System.clearProperty(key);
        }
        return true;
    }
}
