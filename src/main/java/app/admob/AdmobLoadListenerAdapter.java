/*
 * An immutable holder of the provider, scene and impression id. It adds no listener methods, so
 * the values are reached only through its public final fields.
 */
package app.admob;

import ads.appopen.AppOpenAdProvider;

/**
 * Set on the AdMob app-open loader for one show: the provider, scene and impression id the ad's
 * paid event is reported with.
 */
public final class AdmobLoadListenerAdapter implements AppOpenAdProvider.AdmobAppOpenLoader.AdmobAppOpenLoadListener {
    public final AppOpenAdProvider provider;
    public final String scene;
    public final String impressionId;

    public AdmobLoadListenerAdapter(AppOpenAdProvider provider, String scene, String impressionId) {
        this.provider = provider;
        this.scene = scene;
        this.impressionId = impressionId;
    }
}
