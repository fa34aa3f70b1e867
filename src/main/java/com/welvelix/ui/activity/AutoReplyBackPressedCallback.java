/*
 * Sends the system back press on the auto-reply settings screen to the activity's exit
 * interstitial check instead of the default back handling.
 */
package com.welvelix.ui.activity;

import androidx.activity.OnBackPressedCallback;

public final class AutoReplyBackPressedCallback extends OnBackPressedCallback {

    public final AutoReplySettingsActivity activity;

    public AutoReplyBackPressedCallback(AutoReplySettingsActivity activity) {
        // Passing true enables the callback as soon as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.showExitInterstitialAdIfNeeded();
    }
}
