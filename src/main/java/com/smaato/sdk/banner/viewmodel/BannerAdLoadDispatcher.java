/*
 * Routes one consumed value to one of many different calls, using a captured target and a fixed
 * integer kind. The constructor stores both, and accept casts the target and the value to the
 * types that kind expects, then makes exactly one call or setter invocation and returns. Because
 * kind is final, an instance routes to the same branch for its whole life. Kinds 0 to 22 have
 * their own branches, and every other number, negative ones included, falls to the default branch.
 * If the target or value has the wrong type, the error is a ClassCastException inside accept, not
 * at construction.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

/** Passes the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerAdLoadDispatcher implements Consumer {
    /**
     * Chooses the branch in accept. Values 23, 99 and -1 all reach the Tracking/LinkedList
     * default, so an unintended kind never raises an error by itself.
     */
    public final int kind;
    /**
     * Receiver or first argument for the chosen branch. A null target passes the cast, but
     * branches that call a method on it throw NullPointerException.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the three-value dispatchers in
     * this package, which take the kind first.
     */
    public BannerAdLoadDispatcher(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        // Example: new BannerAdLoadDispatcher(builder, 18).accept("Title") casts builder to
        // InLine.Builder and calls setAdTitle("Title"). With kind 13, a StringBuilder target and
        // an Integer value go to RichMediaHtmlUtils.appendNumber instead.
        switch (this.kind) {
            case 0:
                BannerViewModel.handleAdRequest((BannerViewModel) target, (AdRequest) value);
                return;
            case 1:
                AndroidXLifecycle.relayToObserver((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                ViewLifecycle.forwardToObserver((ViewLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 3:
                // Here the target is the View and the consumed tracker is the second argument, so
                // the dispatcher is built around the view and fed trackers.
                OMTrackingRemoteSource.trackView((View) target, (ViewabilityTracker) value);
                return;
            case 4:
                // The raw AtomicReference cast carries no element type, so nothing at this point
                // checks what the reference is meant to hold.
                SmaatoSdkInAppBidding.storeValue((AtomicReference) target, (String) value);
                return;
            case 5:
                ((EventListener) target).onAdClicked((InterstitialAd) value);
                return;
            case 6:
                EventListenerNotifications.notifyListener((EventListenerNotifications) target, (EventListener) value);
                return;
            case 7:
                ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded((AdResponse) value);
                return;
            case 8:
                RewardedAdEventListenerNotifications.informListener((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) value);
                return;
            case 9:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdReward((RewardedInterstitialAd) value);
                return;
            case 10:
                RichMediaLightModuleInterface.fillRegistry((RichMediaLightModuleInterface) target, (DiRegistry) value);
                return;
            case 11:
                // The captured exception is the first argument and the listener comes in as the
                // value, so one error can be reported to each listener supplied.
                MraidJsProperties.reportError((MraidException) target, (ErrorListener) value);
                return;
            case 12:
                MraidInteractor.forwardRect((Rect) target, (MraidInteractor.Callback) value);
                return;
            case 13:
                RichMediaHtmlUtils.appendNumber((StringBuilder) target, (Integer) value);
                return;
            case 14:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) value);
                return;
            case 15:
                VideoModuleInterface.fillRegistry((VideoModuleInterface) target, (DiRegistry) value);
                return;
            case 16:
                ((Creative.Builder) target).setSequence((Integer) value);
                return;
            case 17:
                ((Icon.Builder) target).setWidth((Float) value);
                return;
            case 18:
                ((InLine.Builder) target).setAdTitle((String) value);
                return;
            case 19:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) value);
                return;
            case 20:
                ((Linear.Builder) target).setDuration((String) value);
                return;
            case 21:
                ((UniversalAdId.Builder) target).setIdValue((String) value);
                return;
            case 22:
                ((Verification.Builder) target).setVendor((String) value);
                return;
            default:
                // Catch-all for every kind not listed above. The LinkedList is cast raw, so its
                // element type is not checked here.
                VastEventTrackerCreator.addTracking((Tracking) target, (LinkedList) value);
                return;
        }
    }
}
