/*
 * Binds a list item layout with a LinearLayout root, one status image and two text views into
 * final fields. inflate creates the item and passes its root to bind. bind checks the three child
 * ids in order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemAppCacheClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppCacheClearItemStatus;

  @NonNull
  public final AppCompatTextView tvAppCacheClearItemName;

  @NonNull
  public final AppCompatTextView tvAppCacheClearItemSize;

  /**
   * Private; bind calls it only after all three children have passed their null checks.
   */
  private ItemAppCacheClearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAppCacheClearItemStatus,
      @NonNull AppCompatTextView tvAppCacheClearItemName,
      @NonNull AppCompatTextView tvAppCacheClearItemSize) {
    this.rootView = rootView;
    this.ivAppCacheClearItemStatus = ivAppCacheClearItemStatus;
    this.tvAppCacheClearItemName = tvAppCacheClearItemName;
    this.tvAppCacheClearItemSize = tvAppCacheClearItemSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCacheClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCacheClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_cache_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCacheClearBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_app_cache_clear_item_status;
      // On null the block is left with id still set to this lookup's id, so the exception names
      // it.
      AppCompatImageView ivAppCacheClearItemStatus = b_2.Z(id, rootView);
      if (ivAppCacheClearItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_clear_item_name;
      AppCompatTextView tvAppCacheClearItemName = b_2.Z(id, rootView);
      if (tvAppCacheClearItemName == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_clear_item_size;
      AppCompatTextView tvAppCacheClearItemSize = b_2.Z(id, rootView);
      if (tvAppCacheClearItemSize == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here, after all
      // three children were found.
      return new ItemAppCacheClearBinding((LinearLayout) rootView, ivAppCacheClearItemStatus,
          tvAppCacheClearItemName, tvAppCacheClearItemSize);
    }
    // Reached only through a break, naming the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
