/*
 * Wraps one inflated item_message_menu_normal layout: a LinearLayout root with a required icon
 * image view and a required name text view. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the icon and then the name. If either is missing it throws
 * NullPointerException naming that id, so a returned binding never holds a null view.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemMessageMenuNormalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageMenuNormalItemIcon;

  @NonNull
  public final AppCompatTextView tvMessageMenuNormalItemName;

  private ItemMessageMenuNormalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageMenuNormalItemIcon,
      @NonNull AppCompatTextView tvMessageMenuNormalItemName) {
    this.rootView = rootView;
    this.ivMessageMenuNormalItemIcon = ivMessageMenuNormalItemIcon;
    this.tvMessageMenuNormalItemName = tvMessageMenuNormalItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMenuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller adds it to a container if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMenuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params but does not receive the root unless
    // attachToParent is true. In that case it must be non-null.
    View root = inflater.inflate(R.layout.item_message_menu_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMenuNormalBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // With both children missing, only this first id is reported, because the break happens
      // before the name view is looked up.
      id = R.id.iv_message_menu_normal_item_icon;
      AppCompatImageView ivMessageMenuNormalItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageMenuNormalItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_message_menu_normal_item_name;
      // The cast needs an AppCompatTextView under this id. Another view type throws
      // ClassCastException rather than the missing-view error.
      AppCompatTextView tvMessageMenuNormalItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMessageMenuNormalItemName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type fails here.
      return new ItemMessageMenuNormalBinding((LinearLayout) rootView, ivMessageMenuNormalItemIcon, tvMessageMenuNormalItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
