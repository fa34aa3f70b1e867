/*
 * An immutable holder of the provider, scene and impression id. It declares no listener methods of
 * its own, so the values are read through its public final fields.
 */
package ads.appopen;

/**
 * Set on the MAX app-open loader for one show: the provider, scene and impression id the ad's
 * revenue is reported with.
 */
public final class MaxAdLoadListenerAdapter implements AppOpenAdProvider.MaxAppOpenLoader.MaxAppOpenLoadListener {
    public final AppOpenAdProvider provider;
    public final String scene;
    public final String impressionId;

    public MaxAdLoadListenerAdapter(AppOpenAdProvider provider, String scene, String impressionId) {
        this.provider = provider;
        this.scene = scene;
        this.impressionId = impressionId;
    }
}
