// Stand-in for zhpan ViewPagerIndicator's DrawableIndicator (io.github.zhpanvip:viewpagerindicator), which no registry serves: a page indicator drawn with drawables. Only the view class, so layouts inflate and bindings compile.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DrawableIndicator extends View {

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
