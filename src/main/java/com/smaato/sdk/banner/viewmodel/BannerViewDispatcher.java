/*
 * Routes one consumed value to one of many calls, using a captured target and a final integer kind
 * fixed at construction. accept casts the target and value for that kind, makes one call or
 * assignment and returns. Kinds 0 to 19 are explicit, and any other number sends a
 * VastElementException to a VastElementPresenterImpl. Several branches put the captured value in
 * the argument position, not the receiver position (kinds 4 and 5). Kind 7 writes a field instead
 * of calling a method.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserController;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ContentDialogHolder;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

/** Passes the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerViewDispatcher implements Consumer {
    /**
     * Branch selector. Any number other than 0 to 19 reaches the presenter error default.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public BannerViewDispatcher(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        // Example: new BannerViewDispatcher(settingsView, 19).accept(settings) reads only
        // settings.closeButtonSize and passes it to setSkipButtonSize. With kind 15, a
        // Linear.Builder target gets setSkipOffset with the String value.
        switch (this.kind) {
            case 0:
                ((BannerView.EventListener) target).onAdLoaded((BannerView) value);
                return;
            case 1:
                SmaatoSdkBrowserActivity.attachController((SmaatoSdkBrowserActivity) target, (BrowserController) value);
                return;
            case 2:
                ActivityLifecycle.relayToObserver((ActivityLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 3:
                LifecycleAdapter.relayToObserver((LifecycleAdapter) target, (Lifecycle.Observer) value);
                return;
            case 4:
                // The captured target is itself a Consumer. It goes to the repository together
                // with the consumed response.
                SmaatoSdkRepository.deliverResponse((Consumer) target, (AdResponse) value);
                return;
            case 5:
                ((EventListener) value).onAdFailedToLoad((InterstitialRequestError) target);
                return;
            case 6:
                InterstitialAdActivity.handleDelegateStorage((InterstitialAdActivity) target, (ViewDelegateStorage) value);
                return;
            case 7:
                InterstitialAdBaseDelegate.DelegateViewModelListener listener = (InterstitialAdBaseDelegate.DelegateViewModelListener) target;
                SmaatoSdkViewDelegate.VideoActivityLifecycleListener videoActivityLifecycleListener = (SmaatoSdkViewDelegate.VideoActivityLifecycleListener) value;
                // Overwrites the delegate's videoActivityLifecycleListener on each call, so the
                // most recent listener replaces any earlier one.
                listener.delegate.videoActivityLifecycleListener = videoActivityLifecycleListener;
                return;
            case 8:
                ((EventListener) target).onAdTTLExpired((InterstitialAd) value);
                return;
            case 9:
                NativeAdRendererImpl.handleContentView((NativeAdRendererImpl) target, (RichMediaAdContentView) value);
                return;
            case 10:
                MraidPresenterImpl.handleContentView((MraidPresenterImpl) target, (RichMediaAdContentView) value);
                return;
            case 11:
                RichMediaAdContentView.attachDialogHolder((RichMediaAdContentView) target, (ContentDialogHolder) value);
                return;
            case 12:
                ((Ad.Builder) target).setSequence((Integer) value);
                return;
            case 13:
                ((AdSystem.Builder) target).setVersion((String) value);
                return;
            case 14:
                ((Icon.Builder) target).setOffset((String) value);
                return;
            case 15:
                ((Linear.Builder) target).setSkipOffset((String) value);
                return;
            case 16:
                ((MediaFile.Builder) target).setMaintainAspectRatio((Boolean) value);
                return;
            case 17:
                ((Tracking.Builder) target).setOffset((String) value);
                return;
            case 18:
                ((Wrapper.Builder) target).setVastAdTagUri((String) value);
                return;
            case 19:
                ((VideoPlayerView) target).setSkipButtonSize(((VideoSettings) value).closeButtonSize);
                return;
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) value);
                return;
        }
    }
}
