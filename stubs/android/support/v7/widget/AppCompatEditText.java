/*
 * Unlike the support-library class, instances are androidx AppCompatEditTexts.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support-library name MaterialEditText 2.1.4 extends (its AAR predates androidx): the androidx
 * AppCompatEditText under the old name, as Jetifier would rewrite it.
 */
public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
