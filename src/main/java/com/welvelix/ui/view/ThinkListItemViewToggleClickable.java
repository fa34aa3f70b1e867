/*
 * Toggle list item whose toggle can be enabled or disabled, with the title recolored to match. The
 * enabled and disabled colors each have a dark and a light variant, and the dark one applies only
 * in night mode when the app theme is not ALWAYS_LIGHT.
 */
package com.welvelix.ui.view;

import android.content.res.Configuration;
import android.graphics.Color;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme;

// 自定义添加 可切换版 ListView
public class ThinkListItemViewToggleClickable extends ThinkListItemViewToggle {

    public final ThinkToggleButton toggleButton2;

    public ThinkListItemViewToggleClickable(Context key, String text, boolean state) {
        super(key, text, 3, state);

        // Looked up by the shared id, so the parent's layout must contain the toggle button.
        toggleButton2 = findViewById(R.id.th_toggle_button);
    }

    public void setToggleButtonEnable(boolean enable) {

        // Only the toggle button is disabled. The rest of the item changes nothing except its
        // title color.
        toggleButton2.setEnabled(enable);

        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        // 开关按钮不可用时，标题文字颜色变淡
        if (enable) {
            // In dark mode under a theme other than ALWAYS_LIGHT, an enabled toggle gets the first
            // color. Any other combination gets the second.
            if (isDarkMode && Settings.INSTANCE.getBaseTheme() != BaseTheme.ALWAYS_LIGHT) {
                this.setTitleTextColor(Color.parseColor("#FFFFFF"));
            } else {
                this.setTitleTextColor(Color.parseColor("#1D1B20"));
            }
        } else {
            if (isDarkMode && Settings.INSTANCE.getBaseTheme() != BaseTheme.ALWAYS_LIGHT) {
                this.setTitleTextColor(Color.parseColor("#6F6F71"));
            } else {
                this.setTitleTextColor(Color.parseColor("#B0AFB1"));
            }
        }

    }
}
