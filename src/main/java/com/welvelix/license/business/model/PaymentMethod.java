package com.welvelix.license.business.model;

public enum PaymentMethod {
    PLAY_INAPP("play_inapp"),
    PLAY_SUBS("play_subs");

    private final String mValue;

    PaymentMethod(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
