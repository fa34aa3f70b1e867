/*
 * Wraps one inflated item_message_menu_checkbox layout: a LinearLayout root holding two image
 * views and a text view. The inflate overloads inflate the layout and give its root to bind. bind
 * checks the three ids in a fixed order. It returns a binding only when all three are found;
 * otherwise it throws NullPointerException naming the first missing one.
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

public final class ItemMessageMenuCheckboxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageMenuCheckboxItemIcon;

  @NonNull
  public final AppCompatImageView ivMessageMenuCheckboxItemStatus;

  @NonNull
  public final AppCompatTextView tvMessageMenuCheckboxItemName;

  private ItemMessageMenuCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageMenuCheckboxItemIcon,
      @NonNull AppCompatImageView ivMessageMenuCheckboxItemStatus,
      @NonNull AppCompatTextView tvMessageMenuCheckboxItemName) {
    this.rootView = rootView;
    this.ivMessageMenuCheckboxItemIcon = ivMessageMenuCheckboxItemIcon;
    this.ivMessageMenuCheckboxItemStatus = ivMessageMenuCheckboxItemStatus;
    this.tvMessageMenuCheckboxItemName = tvMessageMenuCheckboxItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMenuCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMenuCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_menu_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMenuCheckboxBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // The lookup stops at the first null. For example, if only the status view is absent, id is
      // iv_message_menu_checkbox_item_status at the break, and the name view is never looked up.
      id = R.id.iv_message_menu_checkbox_item_icon;
      AppCompatImageView ivMessageMenuCheckboxItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageMenuCheckboxItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_menu_checkbox_item_status;
      AppCompatImageView ivMessageMenuCheckboxItemStatus = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageMenuCheckboxItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_menu_checkbox_item_name;
      AppCompatTextView tvMessageMenuCheckboxItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMessageMenuCheckboxItemName == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMessageMenuCheckboxBinding((LinearLayout) rootView, ivMessageMenuCheckboxItemIcon, ivMessageMenuCheckboxItemStatus, tvMessageMenuCheckboxItemName);
    }
    // id still holds the child that broke out of the block, and getResourceName renders it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
