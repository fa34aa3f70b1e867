/*
 * Wraps one inflated item_message_quick_entry layout: a LinearLayout root holding an icon image
 * view and a name text view. The inflate overloads build the tree and call bind on its root. bind
 * resolves the icon and then the name by id. A missing child stops the lookup and raises
 * NullPointerException with that child's resource name, so a successful bind always yields both
 * views.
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

public final class ItemMessageQuickEntryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivQuickEntryIcon;

  @NonNull
  public final AppCompatTextView tvQuickEntryName;

  private ItemMessageQuickEntryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivQuickEntryIcon,
      @NonNull AppCompatTextView tvQuickEntryName) {
    this.rootView = rootView;
    this.ivQuickEntryIcon = ivQuickEntryIcon;
    this.tvQuickEntryName = tvQuickEntryName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below. That call runs only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_message_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageQuickEntryBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // Lookup order decides the report. If the icon is absent, the message names
      // iv_quick_entry_icon even when the name view is also absent.
      id = R.id.iv_quick_entry_icon;
      AppCompatImageView ivQuickEntryIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivQuickEntryIcon == null) {
        break missingId;
      }

      id = R.id.tv_quick_entry_name;
      AppCompatTextView tvQuickEntryName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvQuickEntryName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemMessageQuickEntryBinding((LinearLayout) rootView, ivQuickEntryIcon,
          tvQuickEntryName);
    }
    // Reached only by a break. id then names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
