package com.lordatra.smi.wrapper;

import de.blinkt.openvpn.VpnProfile;

/** Holds the VPN profile the profile creator made, for the VPN service to take. */
public class VpnProfileProvider {
    private static final VpnProfileProvider instance = new VpnProfileProvider();
    private volatile VpnProfile vpnProfile;

    public static VpnProfileProvider getInstance() {
        return instance;
    }

    public void setVpnProfile(VpnProfile vpnProfile) {
        this.vpnProfile = vpnProfile;
    }

    public VpnProfile getVpnProfile() {
        return vpnProfile;
    }
}
