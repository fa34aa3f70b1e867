/*
 * Exposes one array of ten ids in a fixed order; its elements remain writable.
 */
package app.contact;

// Theme attribute resource ids
public final class ThemeAttrs {

    public static final int[] attrIds = {2130968676, 2130968920, 2130968922, 2130968924, 2130968926, 2130968928,
            2130968936, 2130969231, 2130969595, 2130969614};
}
