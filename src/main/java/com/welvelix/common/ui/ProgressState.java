package com.welvelix.common.ui;

/** How a finished progress dialog ends; the value is what the dialog saves in its state. */
public enum ProgressState {
    SUCCESS(0), FAILED(1), WARNING(2);

    private final int value;

    ProgressState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ProgressState valueOf(int value) {
        for (ProgressState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return SUCCESS;
    }
}
