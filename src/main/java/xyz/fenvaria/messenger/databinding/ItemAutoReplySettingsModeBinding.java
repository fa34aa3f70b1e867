/*
 * Wraps the views of the item_auto_reply_settings_mode layout in one object with typed fields for
 * an icon image, a status image and a name text. Either inflate overload creates the layout and
 * passes its root to bind. bind passes each required child id, with the root, to b_2.Z in field
 * order, then builds the binding through the private constructor. A binding is only built when all
 * three results are non-null; otherwise bind throws a NullPointerException that names the
 * resource. Callers then read the children through the public final fields and the root through
 * getRoot.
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

public final class ItemAutoReplySettingsModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoReplySettingsModeItemIcon;

  @NonNull
  public final AppCompatImageView ivAutoReplySettingsModeItemStatus;

  @NonNull
  public final AppCompatTextView tvAutoReplySettingsModeItemName;

  private ItemAutoReplySettingsModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAutoReplySettingsModeItemIcon,
      @NonNull AppCompatImageView ivAutoReplySettingsModeItemStatus,
      @NonNull AppCompatTextView tvAutoReplySettingsModeItemName) {
    this.rootView = rootView;
    this.ivAutoReplySettingsModeItemIcon = ivAutoReplySettingsModeItemIcon;
    this.ivAutoReplySettingsModeItemStatus = ivAutoReplySettingsModeItemStatus;
    this.tvAutoReplySettingsModeItemName = tvAutoReplySettingsModeItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoReplySettingsModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoReplySettingsModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the returned view is the layout root itself, which bind needs; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_auto_reply_settings_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoReplySettingsModeBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this labeled block skips the constructor and falls to the error path, with id
    // still holding the last id tried; for example, a null status image leaves id at
    // iv_auto_reply_settings_mode_item_status, and the name id is never read.
    missingId: {
      id = R.id.iv_auto_reply_settings_mode_item_icon;
      AppCompatImageView ivAutoReplySettingsModeItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivAutoReplySettingsModeItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_auto_reply_settings_mode_item_status;
      AppCompatImageView ivAutoReplySettingsModeItemStatus = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivAutoReplySettingsModeItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_mode_item_name;
      AppCompatTextView tvAutoReplySettingsModeItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvAutoReplySettingsModeItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemAutoReplySettingsModeBinding((LinearLayout) rootView,
          ivAutoReplySettingsModeItemIcon, ivAutoReplySettingsModeItemStatus,
          tvAutoReplySettingsModeItemName);
    }
    // Turns the numeric id that failed into its resource name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
