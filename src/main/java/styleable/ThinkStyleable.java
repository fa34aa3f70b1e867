/*
 * Re-exposes the ThinkToggleButton styleable attribute array from the app's R class under one
 * static name.
 */
package styleable;

import xyz.fenvaria.messenger.R;

/**
 * Styleable arrays read by the ThinkList views.
 */
public final class ThinkStyleable {
    public static final int[] ThinkToggleButton = R.styleable.ThinkToggleButton;

    private ThinkStyleable() {
    }
}
