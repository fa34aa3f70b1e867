/*
 * Routes one consumed value to one of many calls, using a captured target and a final integer kind
 * set at construction. accept casts the target and value as the kind requires and makes one call.
 * Kinds 0 to 13 have their own branches, and any other number sets a VastEvent on a
 * Tracking.Builder. In most branches the target is the receiver. In kinds 4 and 5 the value is a
 * listener or view that receives the captured data.
 */
package com.smaato.sdk.banner.viewmodel;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

/** Passes the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerEventDispatcher implements Consumer {
    /**
     * Branch selector. Any number other than 0 to 13 reaches the Tracking.Builder default.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public BannerEventDispatcher(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BannerView.EventListener) target).onAdImpression((BannerView) value);
                return;
            case 1:
                ActivityLifecycle.forwardToObserver((ActivityLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                LifecycleAdapter.forwardToObserver((LifecycleAdapter) target, (Lifecycle.Observer) value);
                return;
            case 3:
                ViewVisibilityObserver.handleView((ViewVisibilityObserver) target, (View) value);
                return;
            case 4:
                ((EventListener) value).onAdTTLExpired((InterstitialAd) target);
                return;
            case 5:
                // The captured Boolean and the consumed TextView go to
                // InterstitialAdActivity.updateTextView.
                InterstitialAdActivity.updateTextView((Boolean) target, (TextView) value);
                return;
            case 6:
                EventListenerNotifications.informListener((EventListenerNotifications) target, (EventListener) value);
                return;
            case 7:
                RewardedAdEventListenerNotifications.signalListener((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) value);
                return;
            case 8:
                com.smaato.sdk.richmedia.widget.ContentDialogHolder holder = (com.smaato.sdk.richmedia.widget.ContentDialogHolder) target;
                Dialog dialog = (Dialog) value;
                // Dismisses the consumed dialog first, then clears the holder's reference. The
                // holder then no longer points at a dialog that has been closed.
                dialog.dismiss();
                holder.dialog = null;
                return;
            case 9:
                ((Ad.Builder) target).setId((String) value);
                return;
            case 10:
                ((Companion.Builder) target).setExpandedHeight((Float) value);
                return;
            case 11:
                ((Icon.Builder) target).setDuration((String) value);
                return;
            case 12:
                ((InLine.Builder) target).setDescription((String) value);
                return;
            case 13:
                ((MediaFile.Builder) target).setScalable((Boolean) value);
                return;
            default:
                ((Tracking.Builder) target).setVastEvent((VastEvent) value);
                return;
        }
    }
}
