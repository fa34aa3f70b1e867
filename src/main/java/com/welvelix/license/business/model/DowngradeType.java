package com.welvelix.license.business.model;

/** Why a paid licence went back to free; {@link #getValue()} is what dialogs carry in a Bundle. */
public enum DowngradeType {
    LIFE_TIME_TO_FREE(1),
    SUBS_TO_FREE_EXPIRED(2),
    SUBS_TO_FREE_PAUSED(3),
    OTHER(4);

    private final int mValue;

    DowngradeType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static DowngradeType valueOf(int value) {
        for (DowngradeType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return OTHER;
    }
}
