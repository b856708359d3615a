package com.lordatra.smi.auth;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class SmiAuthorization implements Serializable, Runnable {

    private static final String keyPrefix;
    private static long usageBytes;
    private String authResult = "";
    private static String vpnPassword;
    /**
     * Static, so one expiry is shared by every instance; it must be assigned before isTokenExpired
     * is called.
     */
    public static AtomicLong expiryTime;
    private boolean smiResultFromCache;
    private boolean attFlag = false;
    private boolean defaultSdHost;
    private boolean pingTestDisabled;
    // Counters stepped on every accessor call; their parity guards unreachable branches.
    private static int stateCounter;
    private static int stateIndex;

    /**
     * authResult starts as "", so callers get an empty string rather than null until it is set.
     */
    public String getUrl() {
        int ourLevel = stateIndex;
        int i = ourLevel + 43;
        // Reducing mod 128 keeps both counters within 0..127, so the repeated additions never
        // overflow.
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String str = authResult;
        ourLevel += 125;
        stateCounter = ourLevel % 128;
        return str;
    }

    /**
     * usageBytes is static, so every instance reports the same count.
     */
    public long getUsageBytes() {
        int ourLevel = stateIndex;
        long bytes = usageBytes;
        int i = ourLevel + 7;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * vpnPassword is static and shared by all instances, and is null until assigned.
     */
    public String getVpnPassword() {
        int i = stateCounter + 29;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return vpnPassword;
    }

    public boolean isATT() {
        int i = stateIndex + 89;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return attFlag;
    }

    public boolean isDefaultSdHost() {
        int i = stateCounter + 69;
        int ourLevel = i % 128;
        stateIndex = ourLevel;
        boolean bool;
        if (i % 2 == 0) {
            bool = defaultSdHost;
            int dummy = 75 / 0;
        } else {
            bool = defaultSdHost;
        }
        ourLevel += 35;
        stateCounter = ourLevel % 128;
        return bool;
    }

    public boolean isPingTestDisabled() {
        int ourLevel = stateCounter;
        int i = ourLevel + 95;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        boolean bool = pingTestDisabled;
        ourLevel += 77;
        stateIndex = ourLevel % 128;
        if (ourLevel % 2 == 0) {
            int dummy = 32 / 0;
        }
        return bool;
    }

    public boolean isSmiResultFromCache() {
        int i = stateIndex + 67;
        int ourLevel = i % 128;
        stateCounter = ourLevel;
        if (i % 2 != 0) {
            throw null;
        }
        boolean bool = smiResultFromCache;
        ourLevel += 11;
        stateIndex = ourLevel % 128;
        return bool;
    }

    /**
     * Expired only when the stored time is strictly before now, so a time equal to now still
     * counts as valid. It is compared with wall-clock milliseconds, so expiryTime must hold epoch
     * millis, and a device clock change shifts the result.
     */
    public boolean isTokenExpired() {
        long now = System.currentTimeMillis();
        boolean bool;
        if (expiryTime.get() < now) {
            int i = stateIndex + 33;
            stateCounter = i % 128;
            int parity = i % 2;
            bool = true;
            TextUtils.indexOf("", "");
            ViewConfiguration.getGlobalActionKeyTimeout();
            KeyEvent.getMaxKeyCode();
        } else {
            bool = false;
        }
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int dummy = 60 / 0;
        }
        return bool;
    }
}
