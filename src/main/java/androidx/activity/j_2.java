/*
 * Collects many small deferred actions into one Runnable type. The constructor stores a target
 * object and an integer kind, and run switches on the kind, casts the target to the type that kind
 * expects and calls one method on it. The pair must match, since a wrong target type fails with a
 * ClassCastException only when run executes. Kinds 0 to 28 each have their own branch, and any
 * other value falls to the default branch.
 */
package androidx.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.x0_2;

import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.applovin.impl.b8;
import com.applovin.impl.e3_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.w3_2;
import com.applovin.impl.y3_2;
import com.applovin.impl.z4_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.transport.TransportManager;
import com.inmobi.media.Ya;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.welvelix.license.business.model.BillingError;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import app.ump.ConsentCallback;
import app.ump.UmpManager;
import app.billing.BillingManager;
import app.billing.DelayedTask;
import app.concurrent.ThLogger;
import app.consumers.MultiConsumer;
import com.velvotra.core.AdsManager;
import com.welvelix.common.track.handler.BaseTrackHandler;

import adshow.RewardedAdActivity;

import presenter.ElementViewPresenter;

import xyz.fenvaria.messenger.activity.main.MainNavigationController;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.api.implementation.firebase.TokenUtil;
import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchDialogFragment;
import xyz.fenvaria.messenger.fragment.ContactListFragment;

/** Runs one of several posted actions on its target, chosen by the kind given to the constructor. */
public final class j_2 implements Runnable {
    /**
     * Picks the branch in run. It is set once in the constructor and never changes.
     */
    public final int a;

    /**
     * The object the chosen branch acts on. Each branch casts it to its own expected type.
     */
    public final Object b;

    /**
     * Any object and kind pair can be built here, because nothing is checked until run casts the
     * target.
     */
    public j_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }


    @Override
    public final void run() {
        switch (a) {
            case 0: {
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) b;
                Runnable runnable = executor.b;
                // Runs the held runnable once per stored value. The field is cleared to null after
                // it runs, so a later run with nothing stored returns at once.
                if (runnable != null) {
                    runnable.run();
                    executor.b = null;
                } else return;
                break;
            }
            case 1: {
                final x0_2 widget = (x0_2) b;

                widget.a();
                break;
            }
            case 2: {
                final androidx.emoji2.text.n_2.b_2 loader = (androidx.emoji2.text.n_2.b_2) b;

                loader.c();
                break;
            }
            case 3: {
                final ConsentCallback consentCallback = (ConsentCallback) b;

                boolean debugMode = UmpManager.debugMode;
                // A null callback is tolerated and nothing happens. Otherwise onBeforeComplete is
                // always called before onComplete.
                if (consentCallback != null) {
                    consentCallback.onBeforeComplete();
                    consentCallback.onComplete();
                }
                break;
            }
            case 4: {
                // The task's enclosing activity is read through this$0, the reference an inner
                // class keeps to its outer instance.
                final RewardedAdActivity.ShowTask task = (RewardedAdActivity.ShowTask) b;
                final RewardedAdActivity activity = task.this$0;
                // A finishing activity drops the attempt entirely, without touching mState or
                // posting the follow-up task.
                if (activity.isFinishing()) {
                    return;
                }

                boolean paused = activity.isPaused();
                // Records in the static mState that an ad was ready but the view was paused. It
                // then returns without showing or posting the follow-up task.
                if (paused) {
                    RewardedAdActivity.gDebug.debug("Current activity is paused, cancel current show.");
                    RewardedAdActivity.mState = RewardedAdActivity.ShowState.ReadyToShowButViewPaused;
                    return;
                }

                AdsManager adsManager = AdsManager.getInstance();
                String scene = activity.getScene();
                // A fresh callback wrapping the task is built on every run, so each show attempt
                // reports through its own callback object.
                RewardedAdActivity.ShowTask.ShowCallback callback = new RewardedAdActivity.ShowTask.ShowCallback(task);
                AdsManager.RewardedInterstitialAdController rewardedInterstitialAdController;
                // Showing needs both a non-null ad provider and a non-null rewarded interstitial
                // controller. If either is missing, onAdFailedToShow runs instead, so the failure
                // still goes through the same callback.
                if (adsManager.adProvider == null
                        || (rewardedInterstitialAdController = adsManager.rewardedInterstitialAdController) == null) {
                    callback.onAdFailedToShow();
                } else {
                    rewardedInterstitialAdController.show(activity, scene, callback);
                }

                // Whether the show started or failed, a follow-up l_2 built with this task and 4
                // is posted on the activity's handler to run 2000 ms later.
                activity.mHandler.postDelayed(new l_2(task, 4), 2000L);
                break;
            }
            case 5: {
                final NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) b;

                // Swaps the countdown for a visible close button and records that the close button
                // was forced on.
                topBar.closeButton.setVisibility(View.VISIBLE);
                topBar.countdownView.setVisibility(View.GONE);
                topBar.closeButtonForced = true;
                break;
            }
            case 6: {
                final WebView webView = (WebView) b;
                b8.c(webView);
                break;
            }
            case 7: {
                e3_2 adapter = (e3_2) b;
                adapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                final v1_2 v1Target = (v1_2) b;
                v1_2.I(v1Target);
                break;
            }
            case 9: {
                final w3_2 w3Target = (w3_2) b;
                w3_2.a(w3Target);
                break;
            }
            case 10: {
                final y3_2 y3Target = (y3_2) b;
                y3_2.t(y3Target);
                break;
            }
            case 11: {
                final z4_2 z4Target = (z4_2) b;
                z4_2.e(z4Target);
                break;
            }
            case 12: {
                final TextInputLayout textInputLayout = (TextInputLayout) b;
                textInputLayout.d.requestLayout();
                break;
            }
            case 13: {
                final TransportManager transportManager = (TransportManager) b;
                TransportManager.b(transportManager);
                break;
            }
            case 14: {
                final Ya ya = (Ya) b;
                Ya.c(ya);
                break;
            }
            case 15: {
                final VastVideoPlayerPresenter$c listener = (VastVideoPlayerPresenter$c) b;
                // The view comes from a reference whose get can return null. onNotNull is handed
                // that view together with a new consumer built with 13.
                Objects.onNotNull((VastVideoAdPlayerView) listener.this$0.vastVideoPlayerViewReference.get(),
                        new MultiConsumer(13));
                break;
            }
            case 16: {
                final VastElementPresenterImpl elementPresenter = (VastElementPresenterImpl) b;
                VastElementPresenterImpl.b(elementPresenter);
                break;
            }
            case 17: {
                final ElementViewPresenter presenter = (ElementViewPresenter) b;
                // The pending flag is cleared first, even when the view obtained below turns out
                // to be null.
                presenter.pending = false;
                VastElementView view = presenter.getView();
                AnimationHelper animationHelper = presenter.animationHelper;
                // requireNonNull makes a missing animation helper fail here with a
                // NullPointerException, before the consumer wrapping it is built.
                java.util.Objects.requireNonNull(animationHelper);
                Objects.onNotNull(view, new com.smaato.sdk.core.lifecycle.a_2(animationHelper, 19));
                break;
            }
            case 18: {
                final BaseTrackHandler handler = (BaseTrackHandler) b;
                ThLogger logger = BaseTrackHandler.logger;
                // Synchronizing on the handler makes the flush, the clear and the flag change one
                // step for any other code that locks the same handler.
                synchronized (handler) {
                    // Queued events are sent in list order before the list is cleared. initialized
                    // becomes true even when the queue was already empty.
                    if (!handler.pendingEvents.isEmpty()) {
                        for (BaseTrackHandler.QueuedEvent queuedEvent : handler.pendingEvents) {
                            handler.sendEvent(queuedEvent.name, queuedEvent.params);
                        }
                        handler.pendingEvents.clear();
                    }
                    handler.initialized.set(true);
                }
                break;
            }
            case 19: {
                final DelayedTask delayedTask = (DelayedTask) b;
                // scheduled is set before the task runs, so the flag already reads true while the
                // task body executes.
                delayedTask.scheduled = true;
                delayedTask.task.run();
                break;
            }
            case 20: {
                final BillingManager.InventoryCallback inventoryCallback = (BillingManager.InventoryCallback) b;
                final BillingManager instance = BillingManager.instance;
                // This branch only reports a MISC billing error to the callback and never queries
                // inventory.
                inventoryCallback.onError(BillingError.MISC);
                break;
            }
            case 21: {
                final MRAIDPresenter mraidPresenter = (MRAIDPresenter) b;
                MRAIDPresenter.c(mraidPresenter);
                break;
            }
            case 22: {
                final MainNavigationController navigationController = (MainNavigationController) b;
                MainNavigationController.onPostedUpdate(navigationController);
                break;
            }
            case 23: {
                final MainNavigationConversationListActionDelegate actionDelegate = (MainNavigationConversationListActionDelegate) b;
                MainNavigationConversationListActionDelegate.onPostedAction(actionDelegate);
                break;
            }
            case 24: {
                final ReplyLayoutInitializer initializer = (ReplyLayoutInitializer) b;
                ReplyLayoutInitializer.onPostedLayout(initializer);
                break;
            }
            case 25: {
            final QuickSharePage page = (QuickSharePage) b;
                QuickSharePage.onPostedShare(page);
                break;
            }
            case 26: {
            final LoginActivity loginActivity = (LoginActivity) b;
                LoginActivity.onPostedLogin(loginActivity);
                break;
            }
            case 27: {
                final Account account = (Account) b;
                TokenUtil.requestToken(account);
                break;
            }
            case 28: {
                final DigitalMediaSearchDialogFragment digitalMediaSearchDialogFragment =
                        (DigitalMediaSearchDialogFragment) b;
                DigitalMediaSearchDialogFragment.dismissAfterDelay(digitalMediaSearchDialogFragment);
                break;
            }
            // Every kind not matched above, including negatives and anything above 28, lands here
            // and must carry a contact list fragment.
            default: {
                final ContactListFragment contactListFragment =
                        (ContactListFragment) b;
                ContactListFragment.showPrivateSuccessToast(contactListFragment);
                break;
            }
        }
    }
}
