/*
 * Matches an interface name against a fixed list of tunnel prefixes, ignoring case. Null means no
 * VPN.
 */
package vpn;

import java.util.Locale;

/**
 * Tells from a network interface name (as AppUtils.getActiveNetworkName gives it, e.g. wlan0,
 * tun0) whether the traffic goes through a VPN tunnel.
 */
public final class VpnChecker {
    private static final String[] VPN_INTERFACE_PREFIXES = {"tun", "ppp", "pptp", "ipsec", "tap"};

    private VpnChecker() {
    }

    public static boolean isVpn(String interfaceName) {
        if (interfaceName == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language; in a Turkish locale, "I"
        // would lowercase to a dotless i and miss the prefixes.
        String name = interfaceName.toLowerCase(Locale.US);
        for (String prefix : VPN_INTERFACE_PREFIXES) {
            // A prefix match is enough: "tun0" and "ppp1" return true, while "wlan0" and "rmnet0"
            // return false.
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
