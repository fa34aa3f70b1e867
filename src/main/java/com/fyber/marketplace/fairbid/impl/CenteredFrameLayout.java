/*
 * A FrameLayout that centres every child and, when its parent offers a positive height, measures
 * itself exactly at the offered width and height.
 */
package com.fyber.marketplace.fairbid.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CenteredFrameLayout extends FrameLayout {

    protected CenteredFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        FrameLayout.LayoutParams setCenterParams = (FrameLayout.LayoutParams) super.generateLayoutParams(layoutParams);
        // Gravity is forced to CENTER for each child's params, overriding any gravity supplied by
        // the caller.
        setCenterParams.gravity = Gravity.CENTER;
        return setCenterParams;
    }

    //when a height is given, we measure exactly at the size offered by our parent
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Width is forced EXACTLY too, even under AT_MOST: specs of AT_MOST 1080 and AT_MOST 200
        // become 1080 by 200 exactly. A height size of 0 passes both original specs through.
        if (height > 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
