/*
 * An image view that shows one of three checkbox icons chosen by an integer state. It is fully
 * opaque when enabled and half transparent when disabled.
 */
package com.welvelix.common.ui.view;

import androidx.appcompat.widget.AppCompatImageView;

import xyz.fenvaria.messenger.R;

public class PartialCheckBox extends AppCompatImageView {
  public int checkState;

  public int getCheckState() {
    return checkState;
  }

  /**
   * States 1, 2 and 3 show the checked, unchecked and partial icons. Any other value is stored but
   * leaves the image as it was. Alpha is applied first, so it is refreshed even for an unknown
   * state.
   */
  public void setCheckState(int checkState) {
    if (isEnabled()) {
      setAlpha(1.0f);
    }
    else {
      setAlpha(0.5f);
    }

    this.checkState = checkState;
    switch (checkState) {
      case 1:
        setImageResource(R.drawable.th_ic_vector_checked);
        setColorFilter(0);
        break;
      case 2:
        setImageResource(R.drawable.th_ic_vector_unchecked);
        setColorFilter(0);
        break;
      case 3:
        setImageResource(R.drawable.th_ic_vector_partial_checked);
        setColorFilter(0);
        break;
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Re-applying the current state makes the alpha follow the new enabled flag.
    setCheckState(checkState);
  }

  protected PartialCheckBox() {
    super(null);
  }
}
