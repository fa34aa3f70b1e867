/*
 * On a focus change, while flags j and k are both set, runs i(false) on gaining focus or g() on
 * losing it on the object from MaterialEditText.b. The event is then passed on to p0 whenever p0
 * is set.
 */
package ui.edittext;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FloatingLabelFocusListener implements View.OnFocusChangeListener {
  public final MaterialEditText editText;

  public FloatingLabelFocusListener(MaterialEditText editText) {
    this.editText = editText;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {

    final MaterialEditText editText = this.editText;

    if (editText.j && editText.k) {
      if (hasFocus) {
        MaterialEditText.b(editText).i(false);
      } else {
        MaterialEditText.b(editText).g();
      }
    }
    if (editText.p0 != null) {
      editText.p0.onFocusChange(v, hasFocus);
    }
  }
}
