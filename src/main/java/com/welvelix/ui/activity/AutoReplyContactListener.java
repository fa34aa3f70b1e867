package com.welvelix.ui.activity;

import android.widget.CompoundButton;

import xyz.fenvaria.messenger.shared.data.Settings;

/**
 * The "reply to contacts only" switch, kept in the only_reply_contact_enabled setting.
 */
public final class AutoReplyContactListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoReplySettingsActivity activity;

    public AutoReplyContactListener(AutoReplySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Settings.INSTANCE.setValue(activity, "only_reply_contact_enabled", isChecked, true);
    }
}
