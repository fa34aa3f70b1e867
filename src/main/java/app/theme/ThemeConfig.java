/*
 * Holds display settings filled from fixed defaults in the constructor: a white color from
 * resources, light and regular sans-serif typefaces, dark set to true, a translucent white
 * selected color, and a dialpad cell drawable. showSubtitle is never assigned and keeps Java's
 * default of false.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import xyz.fenvaria.messenger.shared.R;

public final class ThemeConfig {
    public int color;
    public final String mediumTypeface;
    public final boolean dark;
    public int selectedColor;
    public final String regularTypeface;
    public int dialpadBackground;
    public boolean showSubtitle;

    public ThemeConfig(Context context) {
        int color = ContextCompat.getColor(context, R.color.white);
        String mediumTypeface = "sans-serif-light";
        boolean dark = true;
        // Alpha 150 out of 255 makes the white roughly 59% opaque.
        int selectedColor = Color.argb(150, 255, 255, 255);
        String regularTypeface = "sans-serif";
        int dialpadBackground = xyz.fenvaria.messenger.R.drawable.th_bg_dialpad_cell_default_select;
        this.color = color;
        this.mediumTypeface = mediumTypeface;
        this.dark = dark;
        this.selectedColor = selectedColor;
        this.regularTypeface = regularTypeface;
        this.dialpadBackground = dialpadBackground;
    }
}
