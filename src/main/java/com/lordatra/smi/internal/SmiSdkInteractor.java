package com.lordatra.smi.internal;

import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;

import java.util.ArrayList;
import java.util.List;

/** The VPN mode's controls: the last state, the apps the per-app VPN covers, and restart/stop on network changes. */
public class SmiSdkInteractor {
    private static final SmiSdkInteractor sInstance = new SmiSdkInteractor();
    private final List<String> appIds = new ArrayList<>();
    private int vpnSdkCustomRetryMax = -1;

    public static SmiSdkInteractor getsInstance() {
        return sInstance;
    }

    public SdState getLastSDState() {
        return SmiSdkInterface.getInstance().getSdState();
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public int getVpnSdkCustomRetryMax() {
        return vpnSdkCustomRetryMax;
    }

    /** Authorises again (on a network that may carry sponsored data). */
    public void restart(boolean force) {
        SmiAuthorization.startSponsoredData();
    }

    public void stopVPNSD(boolean notify) {
        SmiAuthorization.stopSponsorData();
    }
}
