package com.welvelix.common.permissionguide.activity;

import androidx.activity.OnBackPressedCallback;

// Enabled callback with an empty handler: swallows back presses while the guide is shown.
public final class BackPressBlockerCallback extends OnBackPressedCallback {
    /**
     * Passing true makes the callback active from the start, so back presses are swallowed right
     * away.
     */
    public BackPressBlockerCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
