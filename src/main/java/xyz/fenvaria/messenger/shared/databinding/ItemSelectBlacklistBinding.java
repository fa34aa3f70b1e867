/*
 * Binds the item_select_blacklist layout to three child views: a FrameLayout container, an image
 * and a name text. Both inflate overloads hand the inflated root to bind, which looks up the three
 * ids in order and throws a NullPointerException naming the first one not found. When all three
 * are found, the root is cast to LinearLayout and stored with them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSelectBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSelectBlacklistItem;

  @NonNull
  public final ImageView ivBlacklistTypeImage;

  @NonNull
  public final TextView ivBlacklistTypeName;

  private ItemSelectBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSelectBlacklistItem, @NonNull ImageView ivBlacklistTypeImage,
      @NonNull TextView ivBlacklistTypeName) {
    this.rootView = rootView;
    this.flSelectBlacklistItem = flSelectBlacklistItem;
    this.ivBlacklistTypeImage = ivBlacklistTypeImage;
    this.ivBlacklistTypeName = ivBlacklistTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the optional addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that just ran, so breaking out leaves it pointing at
    // the missing view.
    missingId: {
      id = R.id.fl_select_blacklist_item;
      FrameLayout flSelectBlacklistItem = b_2.Z(id, rootView);
      if (flSelectBlacklistItem == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_type_image;
      ImageView ivBlacklistTypeImage = b_2.Z(id, rootView);
      if (ivBlacklistTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_type_name;
      TextView ivBlacklistTypeName = b_2.Z(id, rootView);
      if (ivBlacklistTypeName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // view was found.
      return new ItemSelectBlacklistBinding((LinearLayout) rootView, flSelectBlacklistItem,
          ivBlacklistTypeImage, ivBlacklistTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
