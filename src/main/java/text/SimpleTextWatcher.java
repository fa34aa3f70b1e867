/*
 * TextWatcher base that turns the before- and on-change callbacks into final no-ops, so subclasses
 * implement only afterTextChanged.
 */
package text;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
