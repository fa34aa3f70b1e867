/*
 * A ShapeableImageView subclass that only adds a constructor passing a null context.
 */
package com.welvelix.common.ui.view;

import com.google.android.material.imageview.ShapeableImageView;

public class RoundedImageView extends ShapeableImageView {
  protected RoundedImageView() {
    super(null);
  }
}
