/*
 * Holds one resolved color for a palette entry, plus twenty static slots that callers fill on
 * first use and then reuse. The constructor resolves the main color resource through the context.
 * It falls back to white when the context is null or the lookup throws. The dark, light and accent
 * ids are looked up under the same guards, but only the main color is stored.
 */
package app.contact;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;

public final class ColorScheme {
    /**
     * Each shared slot starts null. LetterAvatarFactory creates a slot the first time its case is
     * picked and reuses it afterwards, so the context passed on that first call decides the stored
     * color.
     */
    public static ColorScheme redScheme;
    public static ColorScheme pinkScheme;
    public static ColorScheme purpleScheme;
    public static ColorScheme deepPurpleScheme;
    public static ColorScheme indigoScheme;
    public static ColorScheme blueScheme;
    public static ColorScheme lightBlueScheme;
    public static ColorScheme cyanScheme;
    public static ColorScheme greenScheme;
    public static ColorScheme lightGreenScheme;
    public static ColorScheme amberScheme;
    public static ColorScheme orangeScheme;
    public static ColorScheme deepOrangeScheme;
    public static ColorScheme brownScheme;
    public static ColorScheme greyScheme;
    public static ColorScheme blueGreyScheme;
    public static ColorScheme tealScheme;
    public static ColorScheme limeScheme;
    public static ColorScheme yellowScheme;
    public static ColorScheme whiteScheme;

    /**
     * ARGB value of the main resource, or Color.WHITE when it could not be resolved.
     */
    public final int color;

    public ColorScheme(Context context, @ColorRes int color, @ColorRes int dark, @ColorRes int light, @ColorRes int accent) {
        // White is the value kept when the context is null or getColor throws, for example
        // Resources.NotFoundException for an id absent from the resources.
        int tempColor = Color.WHITE;
        if (context != null) {
            try {
                // Try to fetch the real color, may fail.
                tempColor = context.getColor(color);
            } catch (Exception e) {
            }
        }
        this.color = tempColor;

        // These lookups run behind the same null and exception guards, but their results are
        // discarded; only color is kept on the instance.
        if (context != null) {
            try {
                // Try to fetch the real color, may fail.
                context.getColor(dark);
            } catch (Exception e) {
            }
        }

        if (context != null) {
            try {
                // Try to fetch the real color, may fail.
                context.getColor(light);
            } catch (Exception e) {
            }
        }

        if (context != null) {
            try {
                // Try to fetch the real color, may fail.
                context.getColor(accent);
            } catch (Exception e) {
            }
        }
    }
}
