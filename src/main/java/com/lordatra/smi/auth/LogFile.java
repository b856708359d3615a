package com.lordatra.smi.auth;

import android.util.Log;

/** The SDK's info log. */
public class LogFile {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
