/*
 * Row with a single text whose color, size and bold flag are stored by the setters and applied by
 * initData, which first clears the text.
 */
package com.welvelix.common.ui.thinklist;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

/**
 * Item view with a text.
 */
public class ThinkListItemViewText extends ThinkListItemView {

    public float textSizeInDip;
    public int textColor;
    public boolean textBold;

    protected ThinkListItemViewText() {
        super(null, 0);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text;
    }

    @Override
    public final void initData() {
        // The base step adds the row click listener and ripple background, since
        // isWholeViewClickable returns true here.
        super.initData();

        TextView textTextView = findViewById(xyz.fenvaria.messenger.shared.R.id.th_tv_list_item_text);
        textTextView.setText(null);
        // As in the key-value item, a color or size of 0 keeps the layout's own.
        if (textColor != 0) {
            textTextView.setTextColor(textColor);
        }
        if (textSizeInDip != 0) {
            textTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDip);
        }
        // Bold is added on top of the current typeface; with textBold false the typeface is left
        // as it is.
        if (textBold) {
            textTextView.setTypeface(textTextView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Like the other setters, the value is only stored until initData runs.
     */
    public void setTextSizeInDip(float textSizeInDip) {
        this.textSizeInDip = textSizeInDip;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }
}
