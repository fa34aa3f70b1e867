package com.welvelix.license.business.model;

public enum PurchaseError {
    OTHER,
    PLAY_IAB_ERROR,
    PAYMENT_CANCELLED,
    SKU_ALREADY_PURCHASED,
    CONFIRM_ERROR,
    CONFIRM_NOT_PURCHASED,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID;

    /** The code the purchase-failed event reports: the error's place in this list. */
    public int getErrorCode() {
        return ordinal();
    }
}
