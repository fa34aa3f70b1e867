/*
 * Runs when the ad provider reports initialization. It logs how long init took, marks AdsManager
 * as initialized, and loads ads unless auto loading is disabled. It then builds the native and
 * banner presenters queued in PendingAdPresenters. Each queued entry receives a presenter created
 * from its saved callback (banners also use their saved activity, group and placement). Both
 * queues are emptied afterwards, so no entry is built twice.
 */
package app.ads3;

import android.os.SystemClock;

import app.concurrent.ThLogger;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsProvider;
import com.velvotra.core.PendingAdPresenters;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResumeAdsOnInitCallback implements AdsProvider.InitializeCallback {
    public final AdsManager adMediation;
    /**
     * Must be in the SystemClock.elapsedRealtime() time base, because onInitialized subtracts it
     * from that clock. For example, a start at 1000 and init at 1450 logs 450ms.
     */
    public final long startTimeMillis;

    public ResumeAdsOnInitCallback(AdsManager admind, long startTime) {
        this.adMediation = admind;
        this.startTimeMillis = startTime;
    }

    @Override
    public final void onInitialized() {
        AdsManager admind = this.adMediation;
        long startTime = this.startTimeMillis;
        admind.getClass();
        ThLogger thLogger = AdsManager.LOG;
        thLogger.logInfo("AdMediation initialized, used " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        // Set before ads are loaded or any pending presenter is built.
        admind.isInitialized = true;

        if (!admind.autoLoadDisabled) {
            thLogger.logInfo("Load ads after ad initialized");
            admind.loadAds();
        } else {
            thLogger.logDebug("Auto ads loading is disabled, don't load ads after ad initialized");
        }

        admind.adDirector.getClass();
        PendingAdPresenters pendingAdPresenters = admind.pendingPresenters;
        ArrayList<PendingAdPresenters.PendingNativePresenter> arrayList = pendingAdPresenters.nativePresenters;
        ArrayList<PendingAdPresenters.PendingBannerPresenter> arrayList2 = pendingAdPresenters.bannerPresenters;
        PendingAdPresenters.LOG.logDebug("==> resumePendingAds, pendingNative: " + arrayList.size() + ", pendingBanner: " + arrayList2.size());
        Iterator<PendingAdPresenters.PendingNativePresenter> it = arrayList.iterator();
        while (it.hasNext()) {
            PendingAdPresenters.PendingNativePresenter next = it.next();
            // The presenter is stored on the pending entry, so whoever holds that entry still gets
            // it after the list is cleared below.
            next.presenter = AdsManager.getInstance().createNativeAdPresenter(next.callback);
        }
        // Cleared only after every entry has been built. Removing entries inside the loop would
        // need the iterator's remove to avoid ConcurrentModificationException.
        arrayList.clear();
        Iterator<PendingAdPresenters.PendingBannerPresenter> it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            PendingAdPresenters.PendingBannerPresenter next2 = it2.next();
            next2.presenter = AdsManager.getInstance().createBannerAd(next2.activity, next2.group, next2.placementId, next2.callback);
        }
        arrayList2.clear();
    }
}
