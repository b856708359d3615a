/*
 * Reports the device as rooted when any of a fixed list of su paths exists, checking them in
 * order.
 */
package com.lordatra.smi.util;

import android.content.Context;

import java.io.File;

/** Looks for an su binary on the usual paths. */
public class RootCheck {
    private static final String[] PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su"};
    private final Context context;
    private String exceptionMessage;

    public RootCheck(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        try {
            for (String path : PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the scan and counts as not rooted; its message is kept and
            // stays until a later exception replaces it.
            exceptionMessage = e.getMessage();
        }
        return false;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }
}
