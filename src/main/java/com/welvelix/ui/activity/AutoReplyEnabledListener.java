package com.welvelix.ui.activity;

import android.widget.CompoundButton;

/**
 * The auto-reply switch: a press by the user turns auto-reply on or off, a change made by code
 * only brings the screen in line.
 */
public final class AutoReplyEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoReplySettingsActivity activity;

    public AutoReplyEnabledListener(AutoReplySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateEnabledStatus(isChecked, buttonView.isPressed());
    }
}
