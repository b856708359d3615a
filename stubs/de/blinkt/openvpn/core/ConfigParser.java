// Stand-in for ics-openvpn's ConfigParser (the library is not served by Maven Central): keeps the config text and
// makes a VpnProfile of it; it checks only that a "remote" line is there.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    private String config;

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        StringBuilder sb = new StringBuilder();
        boolean remote = false;
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) {
            remote |= line.trim().startsWith("remote ");
            sb.append(line).append('\n');
        }
        if (!remote) {
            throw new ConfigParseError("no remote in the config");
        }
        config = sb.toString();
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (config == null) {
            throw new ConfigParseError("no config parsed");
        }
        VpnProfile profile = new VpnProfile();
        profile.config = config;
        return profile;
    }
}
