/*
 * Sends one accepted value to one of twenty branches, so that a single Consumer class can serve as
 * many unrelated one-argument callbacks. The constructor fixes the tag a and the captured object
 * b_5, and neither changes afterwards. Each call to accept switches on the tag, casts both values
 * to the types of that branch and makes one call. A value of the wrong type for the chosen branch
 * fails with a ClassCastException at its cast.
 */
package com.smaato.sdk.banner.viewmodel;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$b;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.Map;

/** Passes the accepted value, together with the captured target, to the callback selected by {@code a}. */
public final class h_2 implements Consumer<Object> {
    /**
     * Selects the branch and is read only in accept, so it must agree with the type of b_5 and
     * with every value this instance will receive.
     */
    public final int a;
    /**
     * Depending on a, this is either the receiver of the call (a builder, listener or manager) or
     * only an argument handed to a static helper.
     */
    public final Object b_5;

    /**
     * Takes the captured object first and the tag second. Nothing checks that the tag fits the
     * object's type, so a mismatch only shows when accept casts.
     */
    public h_2(Object object, int n) {
        this.a = n;
        this.b_5 = object;
    }

    @Override
    public void accept(Object object) {
        switch (this.a) {
            default: {
                // Reached for every tag not listed, for example a = 19 or a = -1. Here the
                // captured object must be a String and is passed as the first argument.
                VastElementView.d((String)this.b_5, (VastElementPresenter)object);
                return;
            }
            // Casting null succeeds, but a null b_5 in receiver branches like this one throws a
            // NullPointerException at the call.
            case 17: {
                ((SkipButtonVisibilityManager)this.b_5).onVideoComplete((VideoPlayerView)object);
                return;
            }
            // Cases 16 down to 11 each pass the accepted value to one setter on the captured
            // builder of a VAST model class.
            case 16: {
                ((Wrapper.Builder)this.b_5).setBlockedAdCategories((String)object);
                return;
            }
            case 15: {
                ((Verification.Builder)this.b_5).setVerificationParameters((String)object);
                return;
            }
            case 14: {
                ((Tracking.Builder)this.b_5).setUrl((String)object);
                return;
            }
            case 13: {
                ((Icon.Builder)this.b_5).setApiFramework((String)object);
                return;
            }
            case 12: {
                ((AdSystem.Builder)this.b_5).setServerName((String)object);
                return;
            }
            // This builder branch expects a Boolean, not a String like its neighbours.
            case 11: {
                ((Ad.Builder)this.b_5).setConditionalAd((Boolean)object);
                return;
            }
            case 10: {
                VideoModuleInterface.L((VideoModuleInterface)this.b_5, (DiRegistry)object);
                return;
            }
            case 9: {
                MraidPresenterImpl.l((MraidPresenterImpl)this.b_5, (Whatever)object);
                return;
            }
            case 8: {
                MraidInteractor.E((MraidAudioVolumeLevel)this.b_5, (MraidInteractor.Callback)object);
                return;
            }
            case 7: {
                ((com.smaato.sdk.rewarded.EventListener)this.b_5).onAdLoaded((RewardedInterstitialAd)object);
                return;
            }
            // Here the captured map is the second argument and the accepted String the first.
            case 6: {
                final Map map = (Map)this.b_5;
                RewardedCsmAdLoader.b((String)object, map);
                return;
            }
            case 5: {
                InterstitialAdBaseDelegate$b.a((InterstitialAdBaseDelegate$b)this.b_5, (Consumer)object);
                return;
            }
            case 4: {
                InterstitialAdActivity.a((InterstitialAdActivity)this.b_5, (Boolean)object);
                return;
            }
            // The roles are reversed: the captured ad is the argument, and the accepted value is
            // the listener that receives it.
            case 3: {
                final InterstitialAd interstitialAd = (InterstitialAd)this.b_5;
                ((EventListener)object).onAdImpression(interstitialAd);
                return;
            }
            case 2: {
                SmaatoSdkViewModel.d((SmaatoSdkViewModel)this.b_5, (String)object);
                return;
            }
            case 1: {
                AndroidXLifecycle.h((AndroidXLifecycle)this.b_5, (Lifecycle.Observer)object);
                return;
            }
            case 0: {
                ((BannerView.EventListener)this.b_5).onAdTTLExpired((BannerView)object);
                return;
            }
            // The surface is read when accept runs, not at construction, so the current state of
            // the holder decides the outcome.
            case 18: {
                final SurfaceHolder surfaceHolder = (SurfaceHolder)this.b_5;
                final VastSurfaceHolder.OnSurfaceDestroyedListener onSurfaceDestroyedListener = (VastSurfaceHolder.OnSurfaceDestroyedListener)object;
                final Surface surface = surfaceHolder.getSurface();
                // When the holder has no surface, the listener is not called at all. This last
                // branch needs no return because it ends the switch.
                if (surface != null) {
                    onSurfaceDestroyedListener.onSurfaceDestroyed(surface);
                }
            }
        }
    }
}
