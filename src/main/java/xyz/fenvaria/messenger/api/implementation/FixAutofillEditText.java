/*
 * Behaves as AppCompatEditText except in getAutofillType, which returns AUTOFILL_TYPE_NONE on API
 * levels 26 and 27 and defers to the parent on every other level.
 */
package xyz.fenvaria.messenger.api.implementation;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text that opts out of autofill on Android 8.0/8.1, where autofill can crash text fields. */
public class FixAutofillEditText extends AppCompatEditText {

    /**
     * The three constructors mirror View's, so the field can be built in code or from XML, with or
     * without a default style attribute.
     */
    public FixAutofillEditText(Context context) {
        super(context);
    }

    public FixAutofillEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixAutofillEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getAutofillType() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return AUTOFILL_TYPE_NONE;
        }
        return super.getAutofillType();
    }
}
