// Stand-in for ics-openvpn's VpnProfile (the library is not served by Maven Central): only the fields the SDK sets.
package de.blinkt.openvpn;

import java.util.HashSet;

public class VpnProfile {
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public String mConnectRetryMax = "-1";
    public String mName;
    /** the profile's name */
    public String e;
    public String config;
}
