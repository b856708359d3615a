package com.lordatra.smi.discovery;

import android.content.Context;
import android.text.TextUtils;

/**
 * Runs global discovery (GlobalDiscovery) on its own thread and holds what it found: the management URLs, the
 * deployment, the ISP and the device id, plus the roaming and signalling-reason state the SDK reads.
 */
public class DiscoveryService extends Thread {
    public static volatile Mgmt mMgmt;
    public static volatile DeploymentItem mDeploymentItem;
    public static volatile ISP isp;
    public static volatile String mAndroidId;
    /** 1 once a discovery answer was applied, 0 after a failed one, -1 before any. */
    public static volatile int mResult = -1;

    private static volatile String sigReason;
    private static volatile boolean roaming;
    private static volatile boolean allowRoaming;

    private final Context context;
    private final boolean alwaysDiscovery;

    public DiscoveryService(Context context, boolean alwaysDiscovery) {
        this.context = context;
        this.alwaysDiscovery = alwaysDiscovery;
    }

    @Override
    public void run() {
        if (alwaysDiscovery || mResult != 1) {
            new GlobalDiscovery(context).run();
        }
    }

    public static void clearGdData() {
        mMgmt = null;
        mDeploymentItem = null;
        isp = null;
    }

    public static int getErrorCode() {
        return mResult;
    }

    public static String getISPMcc() {
        return isp != null ? isp.getMcc() : "";
    }

    public static String getISPMnc() {
        return isp != null ? isp.getMnc() : "";
    }

    public static String getSigReason() {
        return sigReason;
    }

    public static void setSigReason(String reason) {
        sigReason = reason;
    }

    public static boolean isRoaming() {
        return roaming;
    }

    public static void setRoamingIndicator(boolean isRoaming) {
        roaming = isRoaming;
    }

    public static boolean isAllowRoaming() {
        return allowRoaming;
    }

    public static boolean isNoDeployment() {
        return mDeploymentItem == null;
    }

    public static boolean isUramUrlAvailable() {
        return mDeploymentItem != null && !TextUtils.isEmpty(mDeploymentItem.getUramUrl());
    }
}
