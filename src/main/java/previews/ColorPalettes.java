/*
 * Keeps the bubble palettes as hex strings and adds static cache fields for colour/drawable pairs
 * built from them. Unlike the chat presets, the gradient page here has single colours rather than
 * pairs.
 */
package previews;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * The bubble colour palettes: plain colours and the colours shown on the gradient page. The
 * colour/drawable lists are built once by the first screen that shows them and kept here.
 */
public final class ColorPalettes {

    /**
     * Twenty #RRGGBB strings, each one accepted by Color.parseColor.
     */
    public static final String[] solidColors = {
            "#1E88E5", "#039BE5", "#00ACC1", "#00897B", "#43A047", "#7CB342", "#C0CA33",
            "#FDD835", "#FFB300", "#FB8C00", "#F4511E", "#E53935", "#D81B60", "#8E24AA",
            "#5E35B1", "#3949AB", "#6D4C41", "#757575", "#546E7A", "#EEEEEE"
    };

    /**
     * Fourteen single colours, one per swatch of the gradient page.
     */
    public static final String[] gradientColors = {
            "#FF9A9E", "#A18CD1", "#FBC2EB", "#F6D365", "#84FAB0", "#8FD3F4", "#A6C0FE",
            "#F093FB", "#4FACFE", "#43E97B", "#FA709A", "#667EEA", "#30CFD0", "#5EE7DF"
    };

    public static ArrayList<Pair<String, Drawable>> solidColorPairs;

    public static ArrayList<Pair<String, Drawable>> gradientColorPairs;

    /**
     * Blocks instantiation, since every member is static.
     */
    private ColorPalettes() {
    }
}
