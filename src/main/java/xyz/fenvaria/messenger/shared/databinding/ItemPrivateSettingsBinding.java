/*
 * Gives typed access to the ImageView and two TextViews of the item_private_settings layout, whose
 * root is a FrameLayout. Both inflate overloads create the tree and pass it to bind. bind resolves
 * iv_image, text and tv_unblock in that order and throws on the first one it cannot find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemPrivateSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvUnblock;

  private ItemPrivateSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView text, @NonNull TextView tvUnblock) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.text = text;
    this.tvUnblock = tvUnblock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.item_private_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateSettingsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) b_2.Z(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) b_2.Z(id, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_unblock;
      TextView tvUnblock = (TextView) b_2.Z(id, rootView);
      if (tvUnblock == null) {
        break missingId;
      }

      // Built only after all three children are non-null, so the public fields can be read without
      // null checks.
      return new ItemPrivateSettingsBinding((FrameLayout) rootView, ivImage, text, tvUnblock);
    }
    // If only tv_unblock is absent, id equals R.id.tv_unblock when the block is left, so the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
