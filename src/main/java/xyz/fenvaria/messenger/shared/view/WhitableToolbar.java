/*
 * Chooses black or white for the title and subtitle from the luminance of each colour passed to
 * setBackgroundColor, and keeps that choice so getTextColor can return it.
 */
package xyz.fenvaria.messenger.shared.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

/** A toolbar whose title text turns white on dark backgrounds and black on light ones. */
public class WhitableToolbar extends Toolbar {

    /**
     * Stays white until setBackgroundColor is called.
     */
    private int textColor = Color.WHITE;

    public WhitableToolbar(Context context) {
        super(context);
    }

    public WhitableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhitableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Luminance above 0.5 gives black. Yellow 0xFFFF00 is about 0.93, so black; navy 0x000080
        // is about 0.02, so white; exactly 0.5 stays white.
        textColor = ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
        setTitleTextColor(textColor);
        setSubtitleTextColor(textColor);
    }

    /**
     * Returns the colour chosen by the last setBackgroundColor call, or white if none was made.
     */
    public int getTextColor() {
        return textColor;
    }
}
