/*
 * Ties one banner ad presenter to a LifecycleOwner and decides whether a banner should load at
 * all. The constructor registers a lifecycle observer that resumes, pauses and finally destroys
 * whatever presenter loadAndShowAd last created. loadAndShowAd either collapses the wrapper and
 * reports "should_not_show" (pro user, no configured ad unit, or a veto from the caller's
 * callback), or shows a clickable placeholder that opens the pro upgrade screen and creates a
 * presenter. The presenter's callbacks switch that placeholder and the shared isShowingAd flag,
 * which destroyAd and every new load reset.
 */
package xyz.fenvaria.messenger.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.concurrent.ThLogger;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.welvelix.ui.activity.ProLicenseUpgradeActivity;

import account.pro.ProStatusManager;


public final class BannerAdHelper {
    private static final ThLogger gDebug = new ThLogger("BannerAdHelper");

    /**
     * Called by the placeholder's click listener that loadAndShowAd sets, so tapping the empty
     * banner slot leads to the upgrade screen.
     */
    public static void openProUpgradeFromBanner(FragmentActivity activity, View v) {
        // Launch pro upgrade from banner button.
        ProLicenseUpgradeActivity.launch(activity, "banner_ad");
    }

    private final LifecycleOwner mLifecycleOwner;
    /**
     * Null until loadAndShowAd creates a presenter and again after destroyAd; the lifecycle
     * observer checks for null before forwarding events.
     */
    private AdsManager.BannerPresenter mAdPresenter;
    /**
     * Becomes true only in onAdShowed and goes back to false on a failed show, on destroyAd or at
     * the start of the next load.
     */
    private boolean isShowingAd = false;

    public BannerAdHelper(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;

        mLifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                gDebug.logDebug("LifecycleOwner is resumed: AdPresenter.resume()");
                // Resume and pause events can arrive before the first load or after destroyAd has
                // cleared the presenter, hence the null checks.
                if (mAdPresenter != null) {
                    mAdPresenter.resume();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                gDebug.logDebug("LifecycleOwner is paused: AdPresenter.pause()");
                if (mAdPresenter != null) {
                    mAdPresenter.pause();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                gDebug.logDebug("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");
                destroyAd();
            }
        });
    }

    private boolean checkIsProUser(Context context) {
        return ProStatusManager.getInstance(context).isProActive();
    }

    public static BannerAdHelper newInstance(LifecycleOwner lifecycleOwner) {
        return new BannerAdHelper(lifecycleOwner);
    }

    /**
     * The placeholder layout is inflated before any ad arrives, and
     * isShouldShowAdWithExternalCustomCheck lets the caller cancel a load that the pro and ad unit
     * checks would allow.
     */
    public interface BannerAdLoadAndShowCallback {
        int getPlaceholderLayoutResId();

        void onNoNeedToLoadAd();

        boolean isShouldShowAdWithExternalCustomCheck();
    }

    public void destroyAd() {
        gDebug.logDebug("destroyAd");

        if (mAdPresenter != null) {
            mAdPresenter.destroy();

            // Clearing the reference stops later lifecycle events from reaching a destroyed
            // presenter, and a second call only resets the flag.
            mAdPresenter = null;
        }

        isShowingAd = false;
    }

    public boolean isShowingAd() {
        return isShowingAd;
    }

    public void loadAndShowAd(FragmentActivity context, String adUnitId, final ViewGroup wrapper,
                              final ViewGroup adContainer, final boolean collapsible,
                              BannerAdLoadAndShowCallback callback) {
        gDebug.logDebug("loadAndShowAd enter");

        // Reset first so that every early return below leaves the flag false.
        isShowingAd = false;

        // Once the owner is destroyed nothing is touched, not even the callback or the views.
        if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            gDebug.logDebug("Not Show NativeAd: LifecycleOwner is destroyed");
            return;
        }

        // Any one of the three conditions skips the load; GONE removes the wrapper from layout,
        // the caller is told, and the skip is reported as a banner result.
        if (checkIsProUser(context) || !AdsManager.getInstance().hasAdUnit(AdType.Banner, adUnitId) || !callback.isShouldShowAdWithExternalCustomCheck()) {
            gDebug.logDebug("loadAndShowAd: not need load");
            wrapper.setVisibility(View.GONE);
            callback.onNoNeedToLoadAd();

            AdsManager.getInstance().notifyAdResult(AdType.Banner, adUnitId, "should_not_show");
            return;
        }

        gDebug.logDebug("loadAndShowAd: start load");

        wrapper.setVisibility(View.VISIBLE);
        // Clears the placeholder or ad left by an earlier load so only the new placeholder is
        // shown under the new ad.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);

        // Inflated with attachToRoot false so it gets the container's layout params, then added
        // explicitly on the next lines.
        final View placeholderView = LayoutInflater.from(context).inflate(callback.getPlaceholderLayoutResId(), adContainer, false);
        placeholderView.setOnClickListener(v -> openProUpgradeFromBanner(context, v));
        adContainer.addView(placeholderView);

        mAdPresenter = AdsManager.getInstance().createBannerAd(context, adContainer, adUnitId, new AdsManager.BannerAdCallback() {
            @Override
            public void onAdShowed() {
                // INVISIBLE rather than GONE keeps the placeholder's space in the container.
                placeholderView.setVisibility(View.INVISIBLE);
                wrapper.setVisibility(View.VISIBLE);

                isShowingAd = true;
            }

            @Override
            public void onAdFailedToShow() {
                AdsManager.getInstance().notifyAdResult(AdType.Banner, adUnitId, "failed_to_show");

                // Shows the placeholder again so the slot is not left blank; the wrapper stays
                // visible.
                placeholderView.setVisibility(View.VISIBLE);

                isShowingAd = false;
            }

            @Override
            public boolean isCollapsible() {
                return collapsible;
            }
        });
    }
}
