// Stand-in for raycoarana CodeInputView, which no registry serves: a view that takes a short numeric code. Only the view class, so layouts inflate and bindings compile.
package com.raycoarana.codeinputview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows no digit boxes and reads no attributes here, unlike the library's view.
 */
public class CodeInputView extends LinearLayout {

    public CodeInputView(Context context) {
        super(context);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
