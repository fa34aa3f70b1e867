/*
 * Builds item lists for a conversation background color picker; each list starts with one
 * SelectColorItem, followed by one entry per palette color. Palette strings are parsed into
 * ColorDrawable pairs once and cached in static ColorPalettes fields, which both methods share
 * with any other code that reads them. Solid pairs become BubbleColorItem entries here, while
 * gradient pairs go through TextLengthFunction.
 */
package app.conversation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.lifecycle.ViewModel;

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

import feedbackui.TextLengthFunction;

import previews.ColorPalettes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import kotlin.Pair;

public final class ColorItemProvider extends ViewModel {

    /**
     * With three solid colors the result has four items: the SelectColorItem at index 0, then the
     * colors in palette order. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse, and the cache field is already non-null by then, so it stays partly filled.
     */
    public static ArrayList<Object> getSolidColorItems() {
        ArrayList<Object> solidColorItems = new ArrayList<>();
        solidColorItems.add(new ConversationBackgroundSettingsAdapter.SelectColorItem());
        // Build the shared color drawables once
        if (ColorPalettes.solidColorPairs == null) {
            ColorPalettes.solidColorPairs = new ArrayList<>();
            for (String color : ColorPalettes.solidColors) {
                int plainColor = Color.parseColor(color);
                ColorDrawable colorDrawable = new ColorDrawable(plainColor);
                ColorPalettes.solidColorPairs.add(new Pair<>(color, colorDrawable));
            }
        }

        // Each color string is wrapped in a one-element array, because BubbleColorItem takes an
        // array of colors.
        Collection plainColorItems =
                (Collection) ColorPalettes.solidColorPairs.stream().map(pair -> new ConversationBackgroundSettingsAdapter.BubbleColorItem(
                        new String[]{pair.getFirst()}, pair.getSecond())).collect(Collectors.toList());
        solidColorItems.addAll(plainColorItems);
        return solidColorItems;
    }

    public static ArrayList<Object> getGradientColorItems() {
        ArrayList<Object> gradientColorItems = new ArrayList<>();
        gradientColorItems.add(new ConversationBackgroundSettingsAdapter.SelectColorItem());
        // Once the cache is non-null it is reused, so later changes to gradientColors are not
        // reflected.
        if (ColorPalettes.gradientColorPairs == null) {
            ColorPalettes.gradientColorPairs = new ArrayList<>();
            // Each gradient entry is parsed as a single color, so every string must be in a format
            // Color.parseColor accepts.
            for (String color : ColorPalettes.gradientColors) {
                int gradientColor = Color.parseColor(color);
                ColorDrawable colorDrawable = new ColorDrawable(gradientColor);
                ColorPalettes.gradientColorPairs.add(new Pair<>(color, colorDrawable));
            }
        }
        Collection plainColorItems =
                (Collection) ColorPalettes.gradientColorPairs.stream().map(new TextLengthFunction(1)).collect(Collectors.toList());
        gradientColorItems.addAll(plainColorItems);
        return gradientColorItems;
    }
}
