/*
 * Routes one accepted value to one of fourteen branches chosen by the tag a, so that one Consumer
 * class serves many different callbacks. The constructor stores the tag and the captured object b.
 * Each call to accept casts both values to the chosen branch's types and makes a single call. Tags
 * other than 0 to 12 reach the default branch, and a value of the wrong type fails at its cast.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import touch.TouchPositionConsumer;

/** Passes the accepted value, together with the captured target, to the callback selected by {@code a}. */
public final class i_2 implements Consumer<Object> {
    /**
     * Fixed at construction and never reassigned, so every call of one instance takes the same
     * branch.
     */
    public final int a;
    /**
     * This is the captured receiver or argument, cast anew on every call to accept.
     */
    public final Object b;

    public i_2(Object object, int n) {
        this.a = n;
        this.b = object;
    }

    @Override
    public void accept(Object object) {
        switch (this.a) {
            default: {
                // Taken for any tag outside 0 to 12, for example a = 13, with b cast to
                // VastElementView.
                VastElementView.e((VastElementView)this.b, (VastElementPresenter)object);
                return;
            }
            // The coordinates come from the captured MotionEvent and are read when accept runs.
            // The accepted value only supplies field e, which goes to Objects.onNotNull together
            // with a TouchPositionConsumer for those coordinates.
            case 12: {
                final MotionEvent motionEvent = (MotionEvent)this.b;
                final b_2 player = (b_2)object;
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                Objects.onNotNull(player.e, new TouchPositionConsumer(x, y));
                return;
            }
            // Cases 11 to 9 set one field on a captured VAST builder. Case 11 expects a Boolean
            // and the other two a String.
            case 11: {
                ((Wrapper.Builder)this.b).setAllowMultipleAds((Boolean)object);
                return;
            }
            case 10: {
                ((VastTree.Builder)this.b).setVersion((String)object);
                return;
            }
            case 9: {
                ((Category.Builder)this.b).setCategoryCode((String)object);
                return;
            }
            case 8: {
                VideoModuleInterface.t((VideoModuleInterface)this.b, (DiRegistry)object);
                return;
            }
            // The captured interactor is the receiver and the accepted String its argument.
            case 7: {
                ((MraidInteractor)this.b).handleExpand((String)object);
                return;
            }
            // Cases 6 and 5 capture a data value, orientation properties or a Rect, and receive
            // the callback as the accepted value.
            case 6: {
                MraidInteractor.f((MraidOrientationProperties)this.b, (MraidInteractor.Callback)object);
                return;
            }
            case 5: {
                MraidInteractor.g((Rect)this.b, (MraidInteractor.Callback)object);
                return;
            }
            case 4: {
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications)this.b, (com.smaato.sdk.rewarded.EventListener)object);
                return;
            }
            case 3: {
                EventListenerNotifications.c((EventListenerNotifications)this.b, (EventListener)object);
                return;
            }
            case 2: {
                InterstitialAdActivity.c((InterstitialAdActivity)this.b, (Boolean)object);
                return;
            }
            case 1: {
                AndroidXLifecycle.g((AndroidXLifecycle)this.b, (Lifecycle.Observer)object);
                return;
            }
            // This last branch needs no return. The accepted AdResponse goes, with the captured
            // view model, to BannerViewModel.l.
            case 0: {
                BannerViewModel.l((BannerViewModel)this.b, (AdResponse)object);
            }
        }
    }
}
