package ads.network;

/** The class the ad-network adapters' log tag is registered under. */
public final class AdNetworkAdapter {
}
