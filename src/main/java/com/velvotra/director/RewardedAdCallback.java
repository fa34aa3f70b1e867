/*
 * Rewarded listener that, when the ad closes, logs through AdsDebugActivity's logger whether the
 * reward was granted.
 */
package com.velvotra.director;

import logging.LogUtils;

import com.velvotra.core.AdCore;

public class RewardedAdCallback implements AdCore.RewardedAdListener {

    public RewardedAdCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onAdClosed(boolean rewarded) {
        LogUtils.logBoolean("onAdClosed, rewarded: ", rewarded, AdsDebugActivity.log);
    }
}
