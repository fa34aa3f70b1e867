/*
 * Rewarded ad close callback that logs whether the user earned the reward.
 */
package com.velvotra.director.activity;

import com.velvotra.core.AdsManager;

public class RewardedAdCloseListener implements AdsManager.RewardedAdCallback {

    @Override
    public void onAdClosed(boolean rewarded) {
        AdsDebugActivity.LOG.logDebug("onAdClosed, rewarded: " + rewarded);
    }
}
