/*
 * Row that shows a key and a value in two texts and cannot be clicked as a whole. The constructor
 * and setters store everything in fields, and initData alone writes them to the views, so changes
 * made after the row is shown appear only at the next initData.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

/**
 * Item view with two text views. First one is dedicated to show a key. Second one is dedicated to show a value.
 */
public class ThinkListItemViewTextKeyValue extends ThinkListItemView {

    public String key;
    public String value;
    public int keyTextColor = 0;
    public int valueTextColor = 0;
    public float valueTextSizeInDip = 0;
    public boolean valueTextBold = false;

    public ThinkListItemViewTextKeyValue(Context context, String key, String value) {
        // Every key-value row gets id 0, so ThinkListAdapter.getItemById cannot tell such rows
        // apart.
        super(context, 0);

        this.key = key;
        this.value = value;
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_key_value;
    }

    @Override
    public final boolean isWholeViewClickable() {
        return false;
    }

    @Override
    public final void initData() {
        super.initData();

        // This variable first holds the key view; only the color applies to the key, while size
        // and bold are for the value alone.
        TextView valueTextView = findViewById(R.id.th_tv_list_item_text_key);
        valueTextView.setText(key);
        if (keyTextColor != 0) {
            valueTextView.setTextColor(keyTextColor);
        }

        valueTextView = findViewById(R.id.th_tv_list_item_text_value);
        valueTextView.setText(value);
        if (valueTextColor != 0) {
            valueTextView.setTextColor(valueTextColor);
        }
        if (valueTextSizeInDip != 0) {
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, valueTextSizeInDip);
        }

        if (valueTextBold) {
            valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.BOLD);
        }
    }

    public void setValueTextBold(boolean valueTextBold) {
        this.valueTextBold = valueTextBold;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setKeyTextColor(int keyTextColor) {
        this.keyTextColor = keyTextColor;
    }

    public void setValueTextSizeInDip(float valueTextSizeInDip) {
        this.valueTextSizeInDip = valueTextSizeInDip;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
