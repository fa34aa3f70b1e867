/*
 * After each finished edit, calls d() on the MaterialEditText, clears its error unless flag M is
 * set, and then requests a redraw with postInvalidate. The before-change and on-change callbacks
 * do nothing.
 */
package ui.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ErrorClearingTextWatcher implements TextWatcher {
  public final MaterialEditText editText;

  public ErrorClearingTextWatcher(MaterialEditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {

    final MaterialEditText editText = this.editText;

    editText.d();


    if (!editText.M) {
      editText.setError(null);
    }

    editText.postInvalidate();
  }
}
