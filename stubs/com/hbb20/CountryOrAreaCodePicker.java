// Stand-in for the CountryOrAreaCodePicker of a ccp build that no registry serves: the served
// com.hbb20:ccp has the same picker as CountryCodePicker, so this only renames it.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;

public class CountryOrAreaCodePicker extends CountryCodePicker {

    public CountryOrAreaCodePicker(Context context) {
        super(context);
    }

    public CountryOrAreaCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryOrAreaCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
