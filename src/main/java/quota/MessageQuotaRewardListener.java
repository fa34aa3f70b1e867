/*
 * Implements the rewarded-ad listener interface while holding only the context it was made with.
 * No listener method is overridden here.
 */
package quota;

import android.content.Context;

import rewardedads.RewardedAdController;

/**
 * The chat's rewarded-ad listener: the context whose "main" preferences get the rewarded free messages.
 */
public final class MessageQuotaRewardListener implements RewardedAdController.RewardedAdListener {
    public final Context context;

    public MessageQuotaRewardListener(Context context) {
        this.context = context;
    }
}
