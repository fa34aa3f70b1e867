/*
 * Row with a main text and a prompt text. The setters only store color, size and bold; initData,
 * run when ThinkList.setAdapter adds the row, clears both texts and applies those settings to the
 * main text.
 */
package com.welvelix.common.ui.thinklist;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

/**
 * Item view with a text and a prompt text.
 */
public class ThinkListItemViewPromptText extends ThinkListItemView {
    public float textSizeInDip;

    public int textColor;
    public boolean textBold;

    /**
     * Assigned only in initData, so getContent needs initData to have run first.
     */
    public TextView textView;

    protected ThinkListItemViewPromptText() {
        super(null, 0);
    }

    public String getContent() {
        return textView.getText().toString();
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_prompt_text;
    }

    @Override
    public final void initData() {
        super.initData();

        TextView promptTextView = findViewById(R.id.th_tv_list_item_prompt);
        promptTextView.setText(null);

        textView = findViewById(xyz.fenvaria.messenger.shared.R.id.th_tv_list_item_text);
        textView.setText(null);
        // A color or size of 0 keeps the layout's own.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSizeInDip != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDip);
        }
        // Passing the current typeface keeps its family; a false flag does not remove bold that
        // was set earlier.
        if (textBold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Takes effect at the next initData, not on a row that is already shown.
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
