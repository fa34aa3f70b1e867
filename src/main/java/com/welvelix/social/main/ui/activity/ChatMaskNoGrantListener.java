/*
 * Dialog button listener that only records a "chat_mask_no_grant" analytics event when tapped.
 */
package com.welvelix.social.main.ui.activity;

import android.content.DialogInterface;

import analytics.Analytics;

public final class ChatMaskNoGrantListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().sendEvent("chat_mask_no_grant", null);
    }
}
