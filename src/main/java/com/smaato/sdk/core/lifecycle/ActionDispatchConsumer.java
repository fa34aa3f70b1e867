/*
 * Packs many unrelated one-argument callbacks into one Consumer type: the target and an integer
 * action are fixed at construction, and accept casts the target and the consumed value to the
 * types that action needs and makes one call. Actions 0 to 18 cover lifecycle observer
 * notifications, interstitial and MRAID callbacks, VAST builder setters and video player view
 * binding. Any other value runs the animation branch.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.banner.viewmodel.BannerViewDispatcher;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.vastplayer.PlayerViewPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Dispatches an action on the target object with the consumed object.
 */
@SuppressWarnings("WeakerAccess")
public final class ActionDispatchConsumer implements Consumer {

    /**
     * Receiver or first argument of the chosen call; its required type depends on action and is
     * checked only when accept casts it.
     */
    public final Object target;
    public final int action;

    /**
     * Creates an instance with the action to call on the target object with the consumed object.
     *
     * @param target Object on which the action is going to be called.
     * @param action Index selecting the action to perform.
     */
    public ActionDispatchConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // A null o still passes the casts: action 9 forwards null to setAdId, while action 2
        // throws NullPointerException when calling the listener.
        switch (action) {
            case 0:
                ActivityLifecycle.notifyObserver((ActivityLifecycle) target, (Lifecycle.Observer) o);
                break;
            case 1:
                LifecycleAdapter.notifyObserver((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            case 2:
                ((EventListener) o).onAdClicked((InterstitialAd) target);
                break;
            case 3:
                EventListenerNotifications.notifyListener((EventListenerNotifications) target, (EventListener) o);
                break;
            case 4:
                MraidInteractor.notifyCallback((String) target, (MraidInteractor.Callback) o);
                break;
            case 5:
                MraidPresenterImpl.notifyConsumer((Whatever) target, (Consumer) o);
                break;
            // The consumed content view supplies only its Context; restoreOriginalOrientation runs
            // on the orientation manager reached through the callback's this$0 field.
            case 6: {
                MraidPresenterImpl.InteractorCallback callback = (MraidPresenterImpl.InteractorCallback) target;
                View view = (RichMediaAdContentView) o;
                callback.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                break;
            }
            // The close button handed to the listener is read from the manager's resize view when
            // accept runs, not when this instance was built.
            case 7: {
                ResizeManager manager = (ResizeManager) target;
                ((ResizeManager.Listener) o).onResized(manager.resizeView.getCloseButton());
                break;
            }
            // Actions 8 to 14 each set one VAST builder field; the casts do no conversion, so
            // action 12 needs a Delivery object, not its string form.
            case 8:
                ((Companion.Builder) target).setAdSlotID((String) o);
                break;
            case 9:
                ((Creative.Builder) target).setAdId((String) o);
                break;
            case 10:
                ((Extension.Builder) target).setType((String) o);
                break;
            case 11:
                ((JavaScriptResource.Builder) target).setUri((String) o);
                break;
            case 12:
                ((MediaFile.Builder) target).setDelivery((Delivery) o);
                break;
            case 13:
                ((UniversalAdId.Builder) target).setValue((String) o);
                break;
            case 14:
                ((Wrapper.Builder) target).setAdVerifications((List) o);
                break;
            case 15:
                VastEventTrackerCreator.collectTracking((Tracking) target, (LinkedList) o);
                break;
            // The presenter keeps only a weak reference to the view. The mute icon comes from an
            // exact comparison with zero, so changeMuteIcon gets true for volume 0.0 and false for
            // 0.01.
            case 16: {
                // Attaches the view to the presenter and brings it up to date with the player
                PlayerViewPresenter presenter = (PlayerViewPresenter) target;
                VideoPlayerView view = (VideoPlayerView) o;
                presenter.videoPlayerViewRef = new WeakReference<>(view);
                view.setVideoPlayerPresenter(presenter);
                view.changeMuteIcon(presenter.videoPlayer.getCurrentVolume() == 0.0F);
                // The pending view update and a dispatcher bound to this view with action 19 go to
                // Objects.onNotNull last, after the view is linked and its icon set.
                BannerViewDispatcher viewAction = new BannerViewDispatcher(view, 19);
                Objects.onNotNull(presenter.pendingViewUpdate, viewAction);
                break;
            }
            // Duration and volume are read from the player at each call, so every accept reports
            // the values current at that moment.
            case 17: {
                VideoPlayer player = (VideoPlayer) target;
                ((PlayerViewPresenter.PlaybackListener) o)
                        .updateDurationAndVolume(player.getDuration(), player.getCurrentVolume());
                break;
            }
            case 18:
                VastElementPresenterImpl.bindView((VastElementPresenterImpl) target, (VastElementView) o);
                break;
            // Reached for any action not matched above, such as 19 or -1; the target must be an
            // AnimationHelper and o a VastElementView.
            default:
                ((AnimationHelper) target).showWithAnim((VastElementView) o);
                break;
        }
    }
}
