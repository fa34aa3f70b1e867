/*
 * Binds an item layout with a LinearLayout root, three image views and one text view into final,
 * typed fields. Both inflate overloads pass the new root to bind. bind checks four child ids in a
 * fixed order and stops at the first missing one. When all four are found, it builds the binding
 * through the private constructor; otherwise it throws a NullPointerException that carries that
 * id's resource name.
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

public final class ItemAutoReplySettingsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoReplySettingsMessageItemDelete;

  @NonNull
  public final AppCompatImageView ivAutoReplySettingsMessageItemEdit;

  @NonNull
  public final AppCompatImageView ivAutoReplySettingsMessageItemStatus;

  @NonNull
  public final AppCompatTextView tvAutoReplySettingsMessageItemMsg;

  /**
   * Private, so instances come only from bind, which has already checked all four views for null.
   */
  private ItemAutoReplySettingsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAutoReplySettingsMessageItemDelete,
      @NonNull AppCompatImageView ivAutoReplySettingsMessageItemEdit,
      @NonNull AppCompatImageView ivAutoReplySettingsMessageItemStatus,
      @NonNull AppCompatTextView tvAutoReplySettingsMessageItemMsg) {
    this.rootView = rootView;
    this.ivAutoReplySettingsMessageItemDelete = ivAutoReplySettingsMessageItemDelete;
    this.ivAutoReplySettingsMessageItemEdit = ivAutoReplySettingsMessageItemEdit;
    this.ivAutoReplySettingsMessageItemStatus = ivAutoReplySettingsMessageItemStatus;
    this.tvAutoReplySettingsMessageItemMsg = tvAutoReplySettingsMessageItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoReplySettingsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoReplySettingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only reads layout params from parent; the explicit
    // addView then attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_reply_settings_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoReplySettingsMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_auto_reply_settings_message_item_delete;
      // The first of four checks; a null result jumps straight to the exception code, and the
      // later ids are not checked.
      AppCompatImageView ivAutoReplySettingsMessageItemDelete = b_2.Z(id, rootView);
      if (ivAutoReplySettingsMessageItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_auto_reply_settings_message_item_edit;
      AppCompatImageView ivAutoReplySettingsMessageItemEdit = b_2.Z(id, rootView);
      if (ivAutoReplySettingsMessageItemEdit == null) {
        break missingId;
      }

      id = R.id.iv_auto_reply_settings_message_item_status;
      AppCompatImageView ivAutoReplySettingsMessageItemStatus = b_2.Z(id, rootView);
      if (ivAutoReplySettingsMessageItemStatus == null) {
        break missingId;
      }

      // Example: if the delete, edit and status images are found but this lookup returns null, id
      // equals R.id.tv_auto_reply_settings_message_item_msg and the message ends with that
      // resource's full name.
      id = R.id.tv_auto_reply_settings_message_item_msg;
      AppCompatTextView tvAutoReplySettingsMessageItemMsg = b_2.Z(id, rootView);
      if (tvAutoReplySettingsMessageItemMsg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemAutoReplySettingsMessageBinding((LinearLayout) rootView,
          ivAutoReplySettingsMessageItemDelete, ivAutoReplySettingsMessageItemEdit,
          ivAutoReplySettingsMessageItemStatus, tvAutoReplySettingsMessageItemMsg);
    }
    // Runs only after a break and turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
