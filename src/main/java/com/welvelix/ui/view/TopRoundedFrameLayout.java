package com.welvelix.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A frame layout clipped to rounded top corners; the bottom corners stay square. */
public class TopRoundedFrameLayout extends FrameLayout {

    private static final float RADIUS_DP = 16f;

    public TopRoundedFrameLayout(Context context) {
        this(context, null);
    }

    public TopRoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // extended below the view by one radius so only the top corners are rounded
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (int) radius, radius);
            }
        });
        setClipToOutline(true);
    }
}
