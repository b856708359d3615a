package com.lordatra.smi.banalytics;

/** Behaviour analytics in memory: sponsored and unsponsored bytes and the sponsored-data on/off count. */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    private long sdBytes;
    private long nonSdBytes;
    private int sdStateChanges;
    private boolean sdOn;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public synchronized void clear() {
        sdBytes = 0;
        nonSdBytes = 0;
        sdStateChanges = 0;
    }

    private long lastUidBytes = -1;

    /** Counts this app's bytes since the last call (TrafficStats) as sponsored or not; foreground is when it happened. */
    public synchronized void updateDataUsage(boolean sponsored, boolean foreground) {
        int uid = android.os.Process.myUid();
        long now = Math.max(0, android.net.TrafficStats.getUidRxBytes(uid)) + Math.max(0, android.net.TrafficStats.getUidTxBytes(uid));
        long bytes = lastUidBytes < 0 ? 0 : Math.max(0, now - lastUidBytes);
        lastUidBytes = now;
        if (sponsored) {
            sdBytes += bytes;
        } else {
            nonSdBytes += bytes;
        }
    }

    public synchronized void onSdStateChanged(boolean on) {
        if (on != sdOn) {
            sdStateChanges++;
            sdOn = on;
        }
    }

    public synchronized String getUserBehaviourAnalytics() {
        return "{\"sd\":" + sdBytes + ",\"nonSd\":" + nonSdBytes + ",\"changes\":" + sdStateChanges + "}";
    }
}
