/*
 * Loads and shows a rewarded ad on demand. loadAndShowReward marks the controller active, records
 * a start time and shows a cancellable progress dialog. It then polls every 250 ms on the main
 * looper until the ad is ready or 6000 ms pass. A ready ad is shown only while active, so
 * cancelling the dialog stops it. On reward, the callback adds 3 to the stored free-message count
 * and shows a toast.
 */
package rewardedads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import app.concurrent.ThLogger;

import app.base.BaseActivity;

import com.velvotra.core.AdsManager;

import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;

import quota.MessageQuotaRewardListener;

import xyz.fenvaria.messenger.R;

import remoteconfig.RemoteConfigManager;

public final class RewardedAdController {
    public static final ThLogger log = ThLogger.forClass(RewardedAdController.class);
    /**
     * Set true by loadAndShowReward and false by the progress dialog's cancel; it gates both
     * showing the ad and the timeout branch.
     */
    public boolean active = false;
    public final BaseActivity activity;
    public final Handler handler;
    public RewardedAdListener listener;
    public final Runnable loadRewardRunnable;
    public final String rewardPlacement;
    /**
     * Elapsed-realtime value when loading began; it anchors the 6000 ms timeout and is reset to 0
     * once that timeout fires.
     */
    public long startTime = 0L;

    public final class ShowRewardedAdCallback implements AdsManager.RewardedAdCallback {
        /**
         * Set by onUserEarnedReward and consumed, then reset, in onAdClosed, so the close handler
         * can tell a rewarded close from an early one.
         */
        public boolean rewardEarned = false;

        @Override
        public final void onAdClosed() {
            ThLogger logger = RewardedAdController.log;
            logger.logDebug("onRewardedVideoAdClosed");
            boolean earned = rewardEarned;
            RewardedAdController controller = RewardedAdController.this;
            if (earned) {
                logger.logDebug("===> onAdClosed mIsRewardSuccess true");
                rewardEarned = false;
                // Closing while the activity is paused only logs and returns; the non-paused path
                // likewise only logs.
                if (controller.activity.isPaused()) {
                    logger.logDebug("Left App after RewardedVideo is completed");
                    return;
                }
                logger.logDebug("===> onAdClosed isPaused true");
                if (controller.listener != null) {
                    ChatAndMessageActivity.log.logDebug("=== onAdClosedAndRewarded");
                    return;
                }
                return;
            }
            // Reached when the ad closed without a reward.
            if (controller.listener != null) {
                ChatAndMessageActivity.log.logDebug("=== showRetryViewRewardVideoDialog");
            }
        }

        @Override
        public final void onAdFailedToShow() {
            RewardedAdController.log.logDebug("onAdShowFailed ===> error: ");
            if (RewardedAdController.this.listener != null) {
                ChatAndMessageActivity.log.logDebug("=== onAdShowFailed ");
            }
        }

        @Override
        public final void onAdShowed() {
        }

        @Override
        public final void onUserEarnedReward() {
            this.rewardEarned = true;
            RewardedAdController.log.logDebug("==> onUserEarnedReward");
            if (RewardedAdController.this.listener != null) {
                // The listener must be a MessageQuotaRewardListener; any other RewardedAdListener
                // makes this cast throw ClassCastException.
                MessageQuotaRewardListener rewardListener = (MessageQuotaRewardListener) RewardedAdController.this.listener;
                ChatAndMessageActivity.log.logDebug("=== onRewarded === ");
                Context context = rewardListener.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
                // A missing key reads as 3 and 3 is added: stored 5 becomes 8, and no key or null
                // preferences give 6.
                int count = (sharedPreferences == null ? 3 : sharedPreferences.getInt("count_message_send_free", 3)) + 3;
                SharedPreferences sharedPreferences1 = context.getSharedPreferences("main", 0);
                SharedPreferences.Editor editor;
                if (sharedPreferences1 == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences1.edit();
                }
                if (editor != null) {
                    editor.putInt("count_message_send_free", count);
                    // apply writes the new count asynchronously without blocking the UI thread.
                    editor.apply();
                }
                // The number in the toast comes from the app_RewardMessageCount remote value,
                // defaulting to 3; duration 0 is a short toast.
                Toast.makeText(context,
                        String.format(context.getString(R.string.toast_rewarded_success),
                        Integer.valueOf((int) RemoteConfigManager.getInstance().getLong("app_RewardMessageCount", 3L))), 0).show();
            }
        }
    }

    public interface RewardedAdListener {}

    public RewardedAdController(BaseActivity baseActivity) {
        // Binding to the main looper makes the polling runnable and the ad show run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (!AdsManager.getInstance().isRewardedReady()) {
                    // Polls start about 250 ms after loadAndShowReward; at 6000 ms the test is
                    // false and polling continues, at 6250 ms it times out, so about 25 checks are
                    // made.
                    if (SystemClock.elapsedRealtime() - startTime > 6000L) {
                        ThLogger logger = RewardedAdController.log;
                        logger.logDebug("==> reward loading timeout");
                        startTime = 0L;
                        // The timeout reaches the listener only while still active, so a cancelled
                        // load ends silently.
                        if (active && RewardedAdController.this.listener != null) {
                            ChatAndMessageActivity.log.logDebug("=== showFailedToLoadRewardVideoDialog");
                        }
                    } else {
                        ThLogger logger = RewardedAdController.log;
                        logger.logDebug("==> reward is still in loading, continue wait");
                        // Reposting itself keeps the poll going; nothing else schedules the next
                        // check.
                        handler.postDelayed(this, 250L);
                        logger.logDebug("==> continue LoadRewardRunnable");
                    }
                } else if (active) {
                    // A fresh callback for each show starts rewardEarned at false.
                    AdsManager.getInstance().showRewardedAd(activity, rewardPlacement, new ShowRewardedAdCallback());
                    RewardedAdController.log.logDebug("==> showRewardedAd");
                }
            }
        };
        loadRewardRunnable = runnable;
        activity = baseActivity;
        rewardPlacement = "R_AddMsgQuota";
    }

    /**
     * Synchronized, and removing all pending callbacks first, so a repeat call restarts one poll
     * loop and a fresh timeout window instead of stacking loops.
     */
    public final synchronized void loadAndShowReward() {
        this.active = true;
        log.logDebug("==> loadRewardVideoAndShowReward");
        this.startTime = SystemClock.elapsedRealtime();
        this.handler.removeCallbacksAndMessages(null);
        RewardedAdProgressDialog dialog = new RewardedAdProgressDialog();
        dialog.setCancelable(true);
        // Lets the dialog's cancel reach back and clear active.
        dialog.listener = new RewardedAdProgressListener(this);
        dialog.showSafely(this.activity, "load_reward_video_progress_dialog");
        // The first readiness check runs 250 ms after the dialog is shown.
        this.handler.postDelayed(this.loadRewardRunnable, 250L);
    }
}
