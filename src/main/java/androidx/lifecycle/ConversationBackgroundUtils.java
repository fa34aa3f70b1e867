/*
 * A static helper with a private constructor; the array's length picks the drawable type, and only
 * a one-element array is parsed here.
 */
package androidx.lifecycle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import presets.ColorPresets;

/**
 * The drawable of a colour background: one colour is a plain fill, more make a gradient.
 */
public final class ConversationBackgroundUtils {

    private ConversationBackgroundUtils() {
    }

    /** Null when no colour is given. */
    public static Drawable getConversationBackgroundColorDrawable(String[] colors) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        if (colors.length == 1) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a misspelt colour name.
            return new ColorDrawable(Color.parseColor(colors[0]));
        }
        return ColorPresets.createGradientDrawable(colors);
    }
}
