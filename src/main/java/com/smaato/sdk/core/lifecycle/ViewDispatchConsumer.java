/*
 * Maps an integer action and a captured target to one of many single-argument calls, which run
 * when accept receives the consumed value. Branches cover lifecycle observer forwarding, image ad
 * clicks and repository error delivery, interstitial open and listener forwarding, native and
 * rewarded view and listener hooks, a repeating MRAID scheduler step, VAST builder setters, and
 * VAST player view and surface attachment. Any action outside 0 to 16 reaches the surface
 * availability branch.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.PlayerViewPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/**
 * Dispatches a method reference on the target with the consumed object.
 */
@SuppressWarnings("WeakerAccess")
public final class ViewDispatchConsumer implements Consumer {

    /**
     * Captured object the action works on; it may be a receiver, an argument or, for action 16, a
     * Surface.
     */
    public final Object target;
    /**
     * Chooses the branch in accept; unmatched values, including negatives, run the default branch.
     */
    public final int action;

    /**
     * Creates an instance with the action to call on the target object with the consumed object.
     *
     * @param target Object on which the action is going to be called.
     * @param action Index selecting the action to perform.
     */
    public ViewDispatchConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0:
                ActivityLifecycle.forwardToObserver((ActivityLifecycle) target, (Lifecycle.Observer) o);
                break;
            case 1:
                LifecycleAdapter.forwardToObserver((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            // The helper takes the listener first and the view second, the reverse of their roles
            // here as o and target.
            case 2: {
                View view = (View) target;
                ImageAdContentView.dispatchClick((View.OnClickListener) o, view);
                break;
            }
            case 3:
                SmaatoSdkRepository.deliverError((Consumer) target, (Throwable) o);
                break;
            case 4:
                ((EventListener) o).onAdOpened((InterstitialAd) target);
                break;
            case 5:
                EventListenerNotifications.forwardToListener((EventListenerNotifications) target, (EventListener) o);
                break;
            case 6:
                NativeAdRendererImpl.attachRichMediaView((NativeAdRendererImpl) target, (RichMediaAdContentView) o);
                break;
            case 7:
                RewardedAdEventListenerNotifications.forwardToListener((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) o);
                break;
            // Because schedule follows run, the next run is queued only after the current one
            // returns, and an exception from the runnable skips rescheduling and ends the
            // repetition.
            case 8: {
                // Runs the action, then schedules the next run
                RepeatableActionScheduler.RepeatingRunnable repeatingRunnable = (RepeatableActionScheduler.RepeatingRunnable) target;
                Runnable runnable = (Runnable) o;
                runnable.run();
                repeatingRunnable.this$0.schedule();
                break;
            }
            // Actions 9 to 14 set one builder field each; action 14 needs a boxed Boolean, and a
            // null o reaches the setter unchanged.
            case 9:
                ((Category.Builder) target).setAuthority((String) o);
                break;
            case 10:
                ((Companion.Builder) target).setRenderingMode((String) o);
                break;
            case 11:
                ((Icon.Builder) target).setYPosition((String) o);
                break;
            case 12:
                ((MediaFile.Builder) target).setType((String) o);
                break;
            case 13:
                ((VastBeacon.Builder) target).setUri((String) o);
                break;
            case 14:
                ((Wrapper.Builder) target).setFollowAdditionalWrappers((Boolean) o);
                break;
            case 15:
                VastVideoPlayerPresenter.attachView((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) o);
                break;
            // Here the Surface is the captured target and the presenter is the consumed value.
            case 16:
                VideoPlayerView.attachSurface((Surface) target, (PlayerViewPresenter) o);
                break;
            // If the holder has no surface yet, nothing is reported and this branch does not
            // retry. Otherwise the frame size is passed, so a frame Rect(0, 0, 1280, 720) gives
            // width 1280 and height 720.
            default: {
                // Reports the surface with its size only once it exists
                SurfaceHolder holder = (SurfaceHolder) target;
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) o;
                Surface surface = holder.getSurface();
                if (surface != null) {
                    Rect surfaceFrame = holder.getSurfaceFrame();
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                }
                break;
            }
        }
    }
}
