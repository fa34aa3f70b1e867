/*
 * Holds fixed attribute id arrays and an alias of the TitleBar styleable.
 */
package ui.styleable;

import xyz.fenvaria.messenger.R;

public final class StyleableAttrs {
    public static final int[] ATTRS = new int[]{16842755, 16842960, 16842961};

    /**
     * Same as ATTRS without its middle entry.
     */
    public static final int[] ATTRS_SHORT = new int[]{16842755, 16842961};

    public static final int[] titleBar = R.styleable.TitleBar;
}
