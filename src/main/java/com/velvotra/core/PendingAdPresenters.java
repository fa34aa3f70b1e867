/*
 * Provides placeholders that AdsManager hands out for native and banner requests made before
 * initialization. Each wrapper forwards calls to its inner presenter once that field is set, and
 * does nothing until then. The owner keeps every live wrapper in one of two lists, and a wrapper's
 * destroy removes it from its list.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads3.NativeViewIds;
import app.concurrent.ThLogger;

import java.util.ArrayList;

public final class PendingAdPresenters {

    public static final ThLogger LOG = ThLogger.forClass(PendingAdPresenters.class);
    public final ArrayList<PendingNativePresenter> nativePresenters = new ArrayList<>();
    public final ArrayList<PendingBannerPresenter> bannerPresenters = new ArrayList<>();

    public static final class PendingBannerPresenter implements AdsManager.BannerPresenter {
        public final PendingAdPresenters owner;
        public final Activity activity;
        public final ViewGroup group;
        public final String placementId;
        public final AdsManager.BannerAdCallback callback;
        /**
         * Stays null until assigned, and pause and resume are no-ops meanwhile.
         */
        public AdsManager.BannerPresenter presenter;

        public PendingBannerPresenter(PendingAdPresenters owner, Activity activity, ViewGroup group, String placementId, AdsManager.BannerAdCallback callback) {
            this.owner = owner;
            this.activity = activity;
            this.group = group;
            this.placementId = placementId;
            this.callback = callback;
        }

        @Override
        public final void destroy() {
            if (presenter != null) presenter.destroy();
            // Removes only this wrapper, because the class keeps Object's identity equals. A
            // second destroy finds nothing to remove.
            owner.bannerPresenters.remove(this);
        }

        @Override
        public final void pause() {
            if (presenter != null) presenter.pause();
        }

        @Override
        public final void resume() {
            if (presenter != null) presenter.resume();
        }
    }

    public static final class PendingNativePresenter implements AdsManager.NativePresenter {

        public final PendingAdPresenters owner;
        public final AdsManager.NativeAdLoadedCallback callback;
        public AdsManager.NativePresenter presenter;

        public PendingNativePresenter(PendingAdPresenters owner, AdsManager.NativeAdLoadedCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public final boolean isReadyToShow() {
            // Stays false until an inner presenter exists and reports that it is ready.
            return presenter != null && presenter.isReadyToShow();
        }

        @Override
        public final void showAd(ViewGroup group, NativeViewIds viewIds, String recommendAdFormat, AdsManager.NativeAdShowCallback callback) {
            // Without an inner presenter the show request is dropped, and the callback is not
            // called.
            if (presenter != null) presenter.showAd(group, viewIds, recommendAdFormat, callback);
        }

        @Override
        public final void destroy() {
            if (presenter != null) presenter.destroy();
            owner.nativePresenters.remove(this);
        }
    }
}
