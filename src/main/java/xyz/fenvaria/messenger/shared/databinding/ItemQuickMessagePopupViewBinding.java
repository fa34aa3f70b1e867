/*
 * Binds item_quick_message_popup_view, a LinearLayout holding an AppCompatImageView and a
 * TextView, to a small holder with two public fields. inflate creates the views and calls bind.
 * Both ids must resolve in bind before the holder is built; otherwise a NullPointerException names
 * the first missing one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemQuickMessagePopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under R.id.iv_popup_icon
   * must be that class or a subclass, or bind's cast fails.
   */
  @NonNull
  public final AppCompatImageView ivPopupIcon;

  @NonNull
  public final TextView tvPopupTitle;

  private ItemQuickMessagePopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPopupIcon, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.ivPopupIcon = ivPopupIcon;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickMessagePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout_* attributes are ignored because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickMessagePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout itself; the caller's flag
    // is honoured manually below.
    View root = inflater.inflate(R.layout.item_quick_message_popup_view, parent, false);
    // A null parent with attachToParent true ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickMessagePopupViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_popup_icon;
      AppCompatImageView ivPopupIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivPopupIcon == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = (TextView) b_2.Z(id, rootView);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after both children are found.
      return new ItemQuickMessagePopupViewBinding((LinearLayout) rootView, ivPopupIcon,
          tvPopupTitle);
    }
    // For example, if iv_popup_icon is missing, tv_popup_title is never looked up and the message
    // names iv_popup_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
