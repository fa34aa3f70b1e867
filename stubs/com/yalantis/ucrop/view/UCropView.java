// Stand-in for uCrop's UCropView (com.yalantis:ucrop 2.2.2 is not served, the served 2.2.0-native is not on the class path): the crop area view. Only the view class, so layouts inflate and bindings compile.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds no crop image or overlay here, while uCrop's view builds both inside itself.
 */
public class UCropView extends FrameLayout {

    public UCropView(Context context) {
        super(context);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
