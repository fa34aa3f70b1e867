/*
 * Keeps the chat background swatches as hex strings and adds static cache fields for the drawables
 * made from them. The two arrays are the source data. Their caches start null and are filled and
 * read by other code. createGradientDrawable turns one colour list, such as a gradientColors
 * entry, into a vertical gradient.
 */
package presets;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * The chat background swatches: 35 plain colours and 27 two-colour gradients. The drawable lists
 * are built once by the first screen that shows them and kept here.
 */
public final class ColorPresets {

    /**
     * Each entry is a #RRGGBB string that Color.parseColor accepts; seven rows of five give the 35
     * swatches.
     */
    public static final String[] solidColors = {
            "#FFFFFF", "#F5F5F5", "#E0E0E0", "#9E9E9E", "#616161", "#212121", "#000000",
            "#FFCDD2", "#EF9A9A", "#E57373", "#F44336", "#D32F2F", "#F8BBD0", "#F06292",
            "#E91E63", "#E1BEE7", "#BA68C8", "#9C27B0", "#C5CAE9", "#7986CB", "#3F51B5",
            "#BBDEFB", "#64B5F6", "#2196F3", "#B2EBF2", "#4DD0E1", "#00BCD4", "#C8E6C9",
            "#81C784", "#4CAF50", "#FFF9C4", "#FFF176", "#FFEB3B", "#FFE0B2", "#FF9800"
    };

    /**
     * Each inner array holds two colours, top first, in the form createGradientDrawable takes. For
     * example, the first pair shades from #FF9A9E at the top edge to #FAD0C4 at the bottom.
     */
    public static final String[][] gradientColors = {
            {"#FF9A9E", "#FAD0C4"}, {"#A18CD1", "#FBC2EB"}, {"#FAD0C4", "#FFD1FF"},
            {"#FFECD2", "#FCB69F"}, {"#FF9A9E", "#FECFEF"}, {"#F6D365", "#FDA085"},
            {"#FBC2EB", "#A6C1EE"}, {"#FDCBF1", "#E6DEE9"}, {"#A1C4FD", "#C2E9FB"},
            {"#D4FC79", "#96E6A1"}, {"#84FAB0", "#8FD3F4"}, {"#CFD9DF", "#E2EBF0"},
            {"#A6C0FE", "#F68084"}, {"#FCCB90", "#D57EEB"}, {"#E0C3FC", "#8EC5FC"},
            {"#F093FB", "#F5576C"}, {"#4FACFE", "#00F2FE"}, {"#43E97B", "#38F9D7"},
            {"#FA709A", "#FEE140"}, {"#30CFD0", "#330867"}, {"#A8EDEA", "#FED6E3"},
            {"#5EE7DF", "#B490CA"}, {"#D299C2", "#FEF9D7"}, {"#667EEA", "#764BA2"},
            {"#89F7FE", "#66A6FF"}, {"#FDDB92", "#D1FDFF"}, {"#9890E3", "#B1F4CF"}
    };

    /** Each plain colour with its drawable; null until first built. */
    public static ArrayList<Pair<String, Drawable>> solidColorItems;

    /** Each gradient's colours with its drawable; null until first built. */
    public static ArrayList<Pair<String[], GradientDrawable>> gradientColorItems;

    /**
     * Blocks instantiation, since every member is static.
     */
    private ColorPresets() {
    }

    /** A top-to-bottom gradient through the given colours. */
    public static GradientDrawable createGradientDrawable(String[] colors) {
        // Produces one parsed int per string, in the same order. A malformed string makes
        // parseColor throw IllegalArgumentException before any drawable is made.
        int[] parsed = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            parsed[i] = Color.parseColor(colors[i]);
        }
        // TOP_BOTTOM puts colors[0] at the top edge and the last colour at the bottom, with any
        // middle colours spread evenly between them.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, parsed);
    }
}
