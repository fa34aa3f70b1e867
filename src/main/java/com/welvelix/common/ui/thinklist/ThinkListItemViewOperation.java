/*
 * Builds a list row that shows a title and, when set, a value text, a remark image, a big icon and
 * an arrow, all looked up from its inflated layout. The title is kept in titleText and written to
 * its view by initData, which ThinkList.setAdapter calls when the row is added. The other setters
 * write straight to their views and make them visible.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import xyz.fenvaria.messenger.shared.R;

/**
 * ItemView with a title(text) and value. Clicking on this view means
 * some operation will be performed.
 * Value can be customized to a TextView or ImageView with drawable icon.
 */
public class ThinkListItemViewOperation extends ThinkListItemView {
    public final TextView titleTextView;
    public final TextView valueTextView;
    public final ImageView arrowImageView;
    /**
     * Holds the title so initData can write it again; setTitleText keeps this field in step with
     * titleTextView.
     */
    public String titleText;
    public final ImageView remarkImageView;
    public final ImageView bigIconView;

    public ThinkListItemViewOperation(Context context, int id, String text) {
        super(context, id);

        titleText = text;

        // These lookups run after super(context, id) has inflated getLayout() into this view, so
        // the ids resolve within that layout.
        titleTextView = findViewById(R.id.th_tv_list_item_text);
        valueTextView = findViewById(R.id.th_tv_list_item_value);
        remarkImageView = findViewById(R.id.iv_remark);
        arrowImageView = findViewById(R.id.iv_arrow);
        bigIconView = findViewById(R.id.iv_list_item_big_icon);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_operation;
    }

    @Override
    public final void initData() {
        // Runs the base step first, which adds the click listener and ripple background because
        // isWholeViewClickable is not overridden here.
        super.initData();

        titleTextView.setText(titleText);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTextView.setText(titleText);
    }

    public void setArrowVisibility(boolean visibility) {
        arrowImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setValue(CharSequence text) {
        valueTextView.setText(text);
        valueTextView.setVisibility(VISIBLE);
    }

    public void setValueTextColor(@ColorInt int color) {
        valueTextView.setTextColor(color);
    }

    public void setRemarkImageView(@DrawableRes int resId) {
        remarkImageView.setImageResource(resId);
        remarkImageView.setVisibility(VISIBLE);
    }

    public void setBigIcon(@DrawableRes int resId) {
        bigIconView.setImageResource(resId);
        bigIconView.setVisibility(VISIBLE);
    }

    public void setBigIcon(Drawable drawable) {
        bigIconView.setImageDrawable(drawable);
        bigIconView.setVisibility(VISIBLE);
    }

    public void setBigIconFilter(@ColorInt int color) {
        bigIconView.setColorFilter(color);
    }
}
