// Stand-in for ics-openvpn's VpnStatus (the library is not served by Maven Central): no VPN runs in this build.
package de.blinkt.openvpn.core;

public class VpnStatus {
    private static volatile boolean vpnActive;

    public static boolean isVPNActive() {
        return vpnActive;
    }

    public static void setVPNActive(boolean active) {
        vpnActive = active;
    }
}
