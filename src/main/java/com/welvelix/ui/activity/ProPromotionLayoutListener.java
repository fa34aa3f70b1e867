/*
 * On every global layout pass, clears the activity's bannerEnabled flag, so it reads false after
 * the first layout that follows it being set.
 */
package com.welvelix.ui.activity;

import android.view.ViewTreeObserver;

public final class ProPromotionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProPromotionActivity activity;

    public ProPromotionLayoutListener(ProPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (activity.bannerEnabled) {
            activity.bannerEnabled = false;
        }
    }
}
