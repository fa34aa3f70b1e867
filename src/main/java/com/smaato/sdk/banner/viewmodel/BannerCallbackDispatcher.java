/*
 * Routes a consumed value to one of many calls, chosen by a final integer kind fixed at
 * construction, against a single captured target. accept casts the target and value as the kind
 * requires, makes one call and returns. Kinds 0 to 17 are explicit, and any other number uses the
 * SystemMediaPlayer default. Kind 1 does not finish its work directly: it builds a
 * BannerErrorDispatcher of kind 1, and that second dispatcher carries out the browser redirect.
 */
package com.smaato.sdk.banner.viewmodel;

import android.content.Intent;
import android.graphics.Rect;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserController;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

/** Passes the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerCallbackDispatcher implements Consumer {
    /**
     * Fixed branch selector. Numbers outside 0 to 17 all end in the volume-listener default.
     */
    public final int kind;
    /**
     * Captured receiver. Its runtime type must match the cast for the chosen kind, or accept
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public BannerCallbackDispatcher(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BannerView.EventListener) target).onAdClicked((BannerView) value);
                return;
            case 1:
                // The consumed value is an Intent, and the callback gives access to its
                // controller's browser view.
                BrowserController.ModelCallback callback = (BrowserController.ModelCallback) target;
                Intent intent = (Intent) value;
                // Only the lookup of the browser view happens here. The view, plus a
                // BannerErrorDispatcher that captures this callback and intent, go to
                // Objects.onNotNull. The debug log and redirect are in that dispatcher's kind 1
                // branch.
                Objects.onNotNull(callback.controller.browserView, new BannerErrorDispatcher(1, callback, intent));
                return;
            case 2:
                CoreModuleInterface.fillRegistry((CoreModuleInterface) target, (DiRegistry) value);
                return;
            case 3:
                AndroidXLifecycle.forwardToObserver((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 4:
                InterstitialAdActivity.handleFlagChange((InterstitialAdActivity) target, (Boolean) value);
                return;
            case 5:
                NativeAdViewModel.handleError((NativeAdViewModel) target, (Throwable) value);
                return;
            case 6:
                RewardedAdEventListenerNotifications.notifyListener((RewardedAdEventListenerNotifications) target, (EventListener) value);
                return;
            case 7:
                ((EventListener) target).onAdClicked((RewardedInterstitialAd) value);
                return;
            case 8:
                // Kinds 8 and 9 both pass a captured value to a consumed MraidInteractor.Callback:
                // a Rect here, a PlacementType in kind 9.
                MraidInteractor.passRect((Rect) target, (MraidInteractor.Callback) value);
                return;
            case 9:
                MraidInteractor.reportPlacementType((PlacementType) target, (MraidInteractor.Callback) value);
                return;
            case 10:
                ((MraidInteractor) target).handlePlayVideo((String) value);
                return;
            case 11:
                RichMediaHtmlUtils.appendString((StringBuilder) target, (String) value);
                return;
            case 12:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) value);
                return;
            case 13:
                ((Companion.Builder) target).setAltText((String) value);
                return;
            case 14:
                ((Creative.Builder) target).setId((String) value);
                return;
            case 15:
                ((JavaScriptResource.Builder) target).setApiFramework((String) value);
                return;
            case 16:
                ((UniversalAdId.Builder) target).setIdRegistry((String) value);
                return;
            case 17:
                ((Wrapper.Builder) target).setFallbackOnNoAd((Boolean) value);
                return;
            default:
                // Catch-all for unlisted kinds. The player is captured and the volume listener is
                // the consumed value.
                SystemMediaPlayer.notifyVolumeListener((SystemMediaPlayer) target, (VideoPlayer.OnVolumeChangeListener) value);
                return;
        }
    }
}
