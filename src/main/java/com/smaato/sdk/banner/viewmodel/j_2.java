/*
 * Dispatches one accepted value to one of twenty-one branches selected by the tag a, so that a
 * single Consumer class stands in for many one-argument callbacks. The constructor fixes the tag
 * and the captured object b. Each call to accept casts both to the chosen branch's types and makes
 * exactly one call. Tags outside 0 to 19 fall to the default branch, and a value of the wrong type
 * fails with a ClassCastException at its cast.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

/** Passes the accepted value, together with the captured target, to the callback selected by {@code a}. */
public final class j_2 implements Consumer<Object> {
    /**
     * Chooses the branch and is never reassigned, so one instance always routes the same way.
     */
    public final int a;
    /**
     * Depending on a, this is the receiver of the call or only the data passed alongside the
     * accepted value.
     */
    public final Object b;

    public j_2(Object object, int n) {
        this.a = n;
        this.b = object;
    }

    @Override
    public void accept(Object object) {
        switch (this.a) {
            default: {
                // Used for any tag other than 0 to 19, for example a = 20. The captured object
                // must be a Surface here.
                VideoPlayerView.b((Surface)this.b, (b_2)object);
                return;
            }
            // Cases 19 down to 14 each pass the accepted value to one setter on a captured VAST
            // model builder.
            case 19: {
                ((ViewableImpression.Builder)this.b).setId((String)object);
                return;
            }
            // Case 18 casts to Integer and case 16 to Float, so a boxed value of another numeric
            // type, such as a Long bitrate, fails at the cast rather than being converted.
            case 18: {
                ((MediaFile.Builder)this.b).setBitrate((Integer)object);
                return;
            }
            case 17: {
                ((InLine.Builder)this.b).setAdServingId((String)object);
                return;
            }
            case 16: {
                ((Icon.Builder)this.b).setPxRatio((Float)object);
                return;
            }
            case 15: {
                ((Advertiser.Builder)this.b).setId((String)object);
                return;
            }
            case 14: {
                ((Ad.Builder)this.b).setAdType((String)object);
                return;
            }
            case 13: {
                VideoModuleInterface.C((VideoModuleInterface)this.b, (DiRegistry)object);
                return;
            }
            // Cases 12 and 11 receive a Whatever value, which goes with the captured view or
            // presenter to a static helper.
            case 12: {
                RichMediaAdContentView.g((RichMediaAdContentView)this.b, (Whatever)object);
                return;
            }
            case 11: {
                MraidPresenterImpl.m((MraidPresenterImpl)this.b, (Whatever)object);
                return;
            }
            case 10: {
                MraidInteractor.C((Rect)this.b, (MraidInteractor.Callback)object);
                return;
            }
            case 9: {
                RewardedAdEventListenerNotifications.c((RewardedAdEventListenerNotifications)this.b, (com.smaato.sdk.rewarded.EventListener)object);
                return;
            }
            case 8: {
                NativeAdViewModel.h((NativeAdViewModel)this.b, (AdResponse)object);
                return;
            }
            // The listener is captured and the closed ad is accepted, the opposite pairing to case
            // 3 of h_2, which captures the ad and receives the listener.
            case 7: {
                ((EventListener)this.b).onAdClosed((InterstitialAd)object);
                return;
            }
            case 6: {
                InterstitialAdBaseDelegate.f((InterstitialAdBaseDelegate)this.b, (ImageButton)object);
                return;
            }
            case 5: {
                InterstitialAdActivity.f((InterstitialAdActivity)this.b, (Long)object);
                return;
            }
            // A captured Boolean is the data and the accepted Consumer the callback, so this
            // instance acts as a consumer of consumers.
            case 4: {
                SmaatoSdkViewModel.e((Boolean)this.b, (Consumer)object);
                return;
            }
            // The captured View is paired with the accepted ViewabilityTracker.
            case 3: {
                OMTrackingRemoteSource.a((View)this.b, (ViewabilityTracker)object);
                return;
            }
            // Here the accepted value is a Handler, passed with the captured
            // ProcessLifecycleOwner.
            case 2: {
                ProcessLifecycleOwner.b((ProcessLifecycleOwner)this.b, (Handler)object);
                return;
            }
            case 1: {
                AndroidXLifecycle.j((AndroidXLifecycle)this.b, (Lifecycle.Observer)object);
                return;
            }
            // This last branch needs no return. The accepted Throwable goes, with the captured
            // view model, to BannerViewModel.i.
            case 0: {
                BannerViewModel.i((BannerViewModel)this.b, (Throwable)object);
            }
        }
    }
}
