/*
 * One static helper that resolves a theme attribute to the resource it points at.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme attribute lookups.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * Returns the resource id the theme gives the attribute, or defaultResId when the theme does
     * not define it.
     */
    public static int getColorResIdFromAttr(int attr, int defaultResId, Context context) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, attribute references are followed to the final value. An
        // attribute that ends in a raw colour literal still leaves resourceId at 0, so it also
        // falls back to defaultResId.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId == 0 ? defaultResId : typedValue.resourceId;
    }
}
