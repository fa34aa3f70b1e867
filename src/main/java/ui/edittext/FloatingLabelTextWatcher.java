/*
 * After each edit, and only while flag j is set, toggles the edit text between two states through
 * the object from MaterialEditText.a. Field G records which call was made last, so each transition
 * fires only once.
 */
package ui.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FloatingLabelTextWatcher implements TextWatcher {
  public final MaterialEditText editText;

  public FloatingLabelTextWatcher(MaterialEditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {

    final MaterialEditText editText = this.editText;

    //如果使用了Floating，就要判断是否隐藏
    if (editText.j) {
      //先判断是否为空
      if (s.length() == 0) {
        if (editText.G) {
          //编辑框没有内容，恢复到提示显示状态
          editText.G = false;
          MaterialEditText.a(editText).g();
        }
        // Example: typing "a" into an empty box sets G and calls i(false); typing "b" does nothing
        // more; deleting both characters clears G and calls g() once.
        return;
      }

      // 如果类内已经是浮动状态，就不要再调用了
      if (!editText.G) {
        //编辑框有内容，且非floating状态，就浮起来
        editText.G = true;
        MaterialEditText.a(editText).i(false);
      }

    }
  }
}
