/*
 * List item that can switch between clickable and non-clickable and recolors its title and comment
 * to match. setViewClickable stores the flag that isWholeViewClickable reports, picks one of four
 * fixed color pairs from the night-mode setting and the app theme, and then calls initData to
 * refresh the item.
 */
package com.welvelix.ui.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.TextView;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme;

// 自定义添加 点击版 ListView
public class ThinkListItemViewClickable extends ThinkListItemViewOperation {

    public final TextView titleView;
    public final TextView commentView;

    public boolean wholeViewClickable = true;

    /**
     * All arguments go straight to the parent. The two text views come from the parent's layout,
     * and setViewClickable fails if either is missing.
     */
    public ThinkListItemViewClickable(Context key, int value, String text) {
        super(key, value, text);

        titleView = findViewById(R.id.th_tv_list_item_text);
        commentView = findViewById(R.id.th_tv_list_item_comment);

    }

    @Override
    public final boolean isWholeViewClickable() {
        return this.wholeViewClickable;
    }

    @SuppressLint("ResourceAsColor")
    public void setViewClickable(boolean clickable) {

        wholeViewClickable = clickable;

        // The dark colors apply only when the system is in night mode and the app theme is not
        // ALWAYS_LIGHT. Every other combination uses the light pair.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;

        TextView itemTitleView = this.titleView;
        TextView commentTextView = this.commentView;

        // Disabling also clears the click listener, and enabling does not restore it, so a caller
        // re-enabling the item must set its listener again.
        if (clickable) {
            //可点击
            if (isDarkMode && Settings.INSTANCE.getBaseTheme() != BaseTheme.ALWAYS_LIGHT) {
                itemTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                commentTextView.setTextColor(Color.parseColor("#A2A2A2"));
            } else {
                itemTitleView.setTextColor(Color.parseColor("#1D1B20"));
                commentTextView.setTextColor(Color.parseColor("#A2A2A2"));
            }

        } else {
            //不可点击
            this.setOnClickListener(null);
            if (isDarkMode && Settings.INSTANCE.getBaseTheme() != BaseTheme.ALWAYS_LIGHT) {
                itemTitleView.setTextColor(Color.parseColor("#6F6F71"));
                commentTextView.setTextColor(Color.parseColor("#4F4E51"));
            } else {
                itemTitleView.setTextColor(Color.parseColor("#B0AFB1"));
                commentTextView.setTextColor(Color.parseColor("#E2E2E2"));
            }
        }

        //刷新View
        this.initData();
    }

}
