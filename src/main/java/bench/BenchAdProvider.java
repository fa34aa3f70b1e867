/*
 * A caller checks isAdAvailable, then calls showAd with a listener that hears how that one show
 * ends. startLoadingAds and stopLoadingAds bracket any background fetching the subclass does.
 */
package bench;

import android.content.Context;

import com.velvotra.director.bench.BenchAdType;

import benchad.BenchAdListener;

/**
 * A backup ad source for full-screen slots, used when the main mediation has no ad to show.
 */
public abstract class BenchAdProvider {

    /** Names the provider in logs. */
    public final String debugTag;

    public BenchAdProvider(String debugTag) {
        this.debugTag = debugTag;
    }

    public abstract boolean isAdAvailable();

    public abstract BenchAdType getAdType();

    public abstract void showAd(Context context, String placement, BenchAdListener callback);

    public abstract void startLoadingAds();

    public abstract void stopLoadingAds();
}
