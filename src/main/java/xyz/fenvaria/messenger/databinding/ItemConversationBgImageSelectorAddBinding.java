/*
 * Wraps the ConstraintLayout root of the background picker's add cell. It binds no child views, so
 * the binding gives access only to the root, whether it was built by inflate or by bind on an
 * existing view.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xyz.fenvaria.messenger.R;

/**
 * Binds R.layout.item_conversation_bg_image_selector_add, the "add your own image" cell of the background picker.
 */
public final class ItemConversationBgImageSelectorAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemConversationBgImageSelectorAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBgImageSelectorAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBgImageSelectorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but not attached; it is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_bg_image_selector_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBgImageSelectorAddBinding bind(@NonNull View rootView) {
    // Checks for null at run time too, since Java callers can pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException for a view that is not a ConstraintLayout.
    return new ItemConversationBgImageSelectorAddBinding((ConstraintLayout) rootView);
  }
}
