/*
 * Holds the last known screen orientation for keyboard detection, set at construction from the
 * application's current configuration. SoftKeyboardLayoutListener reads and updates the mutable
 * orientation field and notifies the SoftKeyboardListener callbacks.
 */
package com.welvelix.message.common;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

public final class SoftKeyboardHelper {
    public int orientation;
    public final Context context;

    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    public interface SoftKeyboardListener {
        void onSoftKeyboardShow(int orientation);
        
        void onSoftKeyboardHide(int orientation);
    }

    public SoftKeyboardHelper(FragmentActivity activity) {
        this.context = activity;
        // Any orientation other than portrait, including undefined, is stored as
        // ORIENTATION_LANDSCAPE.
        boolean isPortrait = Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        orientation = isPortrait ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE;
    }
}
