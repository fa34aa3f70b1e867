/*
 * An immutable value holding one segment's name, its eCPM threshold and one ad unit id per format.
 * It only carries these values and compares nothing itself.
 */
package ads.segment;

// One eCPM segment of the "ads_EcpmSegments" remote config, with the ad unit ids it switches to.
public final class AdSegment {
    public final String name;
    public final double ecpmThreshold;
    public final String interstitial;
    public final String nativeAd;
    public final String banner;
    public final String appOpen;
    public final String appOpenAdmobFallback;
    /**
     * Carried with the AdMob app-open fallback id; this class does not read it.
     */
    public final boolean appOpenAdmobAlwaysFallback;

    public AdSegment(String name, double ecpmThreshold, String interstitial, String nativeAd, String banner,
                     String appOpen, String appOpenAdmobFallback, boolean appOpenAdmobAlwaysFallback) {
        this.name = name;
        this.ecpmThreshold = ecpmThreshold;
        this.interstitial = interstitial;
        this.nativeAd = nativeAd;
        this.banner = banner;
        this.appOpen = appOpen;
        this.appOpenAdmobFallback = appOpenAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
    }
}
