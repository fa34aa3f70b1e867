/*
 * Binds the item_call_info layout, a LinearLayout holding an icon, a text view and a divider.
 * inflate builds the tree and defers to bind. bind resolves the icon, text and divider ids in that
 * order through b_2.Z and throws a NullPointerException naming the first one that gives null.
 */
package com.welvelix.callerinfo.databinding;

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

import text.messenger.sms.messaging.mms.R;

public final class ItemCallInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCallInfoIcon;

  @NonNull
  public final AppCompatTextView tvCallInfoText;

  /**
   * Held as a plain View, so any view class can carry view_call_info_divider without a cast
   * failure.
   */
  @NonNull
  public final View viewCallInfoDivider;

  private ItemCallInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCallInfoIcon, @NonNull AppCompatTextView tvCallInfoText,
      @NonNull View viewCallInfoDivider) {
    this.rootView = rootView;
    this.ivCallInfoIcon = ivCallInfoIcon;
    this.tvCallInfoText = tvCallInfoText;
    this.viewCallInfoDivider = viewCallInfoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own LinearLayout; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_call_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_call_info_icon;
      AppCompatImageView ivCallInfoIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_call_info_text;
      AppCompatTextView tvCallInfoText = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCallInfoText == null) {
        break missingId;
      }

      id = R.id.view_call_info_divider;
      // Unlike the two lookups above there is no cast here, so at this step only a null result can
      // stop binding.
      View viewCallInfoDivider = b_2.Z(id, rootView);
      if (viewCallInfoDivider == null) {
        break missingId;
      }

      return new ItemCallInfoBinding((LinearLayout) rootView, ivCallInfoIcon, tvCallInfoText,
          viewCallInfoDivider);
    }
    // When only the divider is missing, id holds R.id.view_call_info_divider, because both earlier
    // lookups have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
