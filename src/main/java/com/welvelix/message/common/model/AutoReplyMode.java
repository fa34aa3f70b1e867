package com.welvelix.message.common.model;

import xyz.fenvaria.messenger.R;

/**
 * The auto-reply modes, one column each on the auto-reply settings screen; type is the value kept
 * in the "current_auto_reply_mode_type" setting and in the replies' type column.
 */
public enum AutoReplyMode {
    VACATION("vacation", R.drawable.keep_ic_vector_toolbar_auto_reply, R.string.auto_reply_mode_vacation),
    MEETING("meeting", R.drawable.keep_ic_vector_toolbar_auto_reply, R.string.auto_reply_mode_meeting),
    DRIVING("driving", R.drawable.ic_vector_car_bluetooth_add, R.string.auto_reply_mode_driving);

    private final String type;
    private final int iconResId;
    private final int nameResId;

    AutoReplyMode(String type, int iconResId, int nameResId) {
        this.type = type;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    public String getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
