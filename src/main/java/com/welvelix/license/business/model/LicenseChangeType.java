package com.welvelix.license.business.model;

public enum LicenseChangeType {
    NO_CHANGE(null),
    DATA_CHANGE(null),
    UPGRADE(null),
    DOWNGRADE_LIFE_TIME_TO_FREE(DowngradeType.LIFE_TIME_TO_FREE),
    DOWNGRADE_SUBS_EXPIRED(DowngradeType.SUBS_TO_FREE_EXPIRED),
    DOWNGRADE_SUBS_PAUSED(DowngradeType.SUBS_TO_FREE_PAUSED),
    DOWNGRADE_OTHER_REASON(DowngradeType.OTHER);

    private final DowngradeType mDowngradeType;

    LicenseChangeType(DowngradeType downgradeType) {
        mDowngradeType = downgradeType;
    }

    public boolean isDowngrade() {
        return mDowngradeType != null;
    }

    public boolean isUpgrade() {
        return this == UPGRADE;
    }

    public DowngradeType getDowngradeType() {
        return mDowngradeType;
    }
}
