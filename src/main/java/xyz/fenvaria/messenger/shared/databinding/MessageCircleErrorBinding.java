/*
 * Binds the views of the message_circle_error layout, the largest of these rows, with eleven
 * directly held views and a nested ViewMmsStyleBinding for view_mms_container. Callers either
 * inflate, which creates the layout and may attach it to a parent, or call bind on an existing
 * tree; both paths end in bind. bind checks each view in a fixed order, and the first null aborts
 * the whole binding with a NullPointerException naming that id. Only when every check passes are
 * the nested binding and the root cast done and the private constructor called, so all public
 * fields of a returned binding are non-null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageCircleErrorBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final ImageView image;

  public final AppCompatImageView ivMessageItemEncrypted;

  public final AppCompatImageView ivMessageItemFavourite;

  public final ImageView ivMessageResendBtn;

  public final AppCompatImageView lock;

  public final EmojiableTextView message;

  public final ClickableLinearLayout messageHolder;

  public final TextView timestamp;

  public final TextView tvMessageTimestampTitle;

  public final TextView tvMsgErrorItemStatus;

  /**
   * A nested binding built in bind from the view_mms_container view, giving typed access to that
   * subtree's own views.
   */
  public final ViewMmsStyleBinding viewMmsContainer;

  private MessageCircleErrorBinding(LinearLayout rootView, CheckBox cbSelect,
      ImageView image, AppCompatImageView ivMessageItemEncrypted,
      AppCompatImageView ivMessageItemFavourite, ImageView ivMessageResendBtn,
      AppCompatImageView lock, EmojiableTextView message,
      ClickableLinearLayout messageHolder, TextView timestamp,
      TextView tvMessageTimestampTitle, TextView tvMsgErrorItemStatus,
      ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemEncrypted = ivMessageItemEncrypted;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.ivMessageResendBtn = ivMessageResendBtn;
    this.lock = lock;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.tvMsgErrorItemStatus = tvMsgErrorItemStatus;
    this.viewMmsContainer = viewMmsContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageCircleErrorBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root has no parent and no parent-derived
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static MessageCircleErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is what bind receives; parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.message_circle_error, parent, false);
    // This branch calls parent.addView, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageCircleErrorBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips every remaining lookup and the return, leaving id set
    // to the lookup that failed. For example, if lock gives null, id equals R.id.lock and the
    // message names it.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_message_item_encrypted;
      AppCompatImageView ivMessageItemEncrypted = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageItemEncrypted == null) {
        break missingId;
      }

      id = R.id.iv_message_item_favourite;
      AppCompatImageView ivMessageItemFavourite = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageItemFavourite == null) {
        break missingId;
      }

      id = R.id.iv_message_resend_btn;
      ImageView ivMessageResendBtn = (ImageView) b_2.Z(id, rootView);
      if (ivMessageResendBtn == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) b_2.Z(id, rootView);
      if (lock == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_holder;
      ClickableLinearLayout messageHolder = (ClickableLinearLayout) b_2.Z(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_error_item_status;
      TextView tvMsgErrorItemStatus = (TextView) b_2.Z(id, rootView);
      if (tvMsgErrorItemStatus == null) {
        break missingId;
      }

      id = R.id.view_mms_container;
      // Left uncast because it is only used as input to ViewMmsStyleBinding.bind.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Comes after the null check, so the nested bind never sees null. An exception it throws is
      // not caught and escapes this bind directly.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      // Casting the root to LinearLayout throws ClassCastException when bind gets a root of
      // another type. This is the only line that builds a binding, so a returned object always has
      // all twelve fields set.
      return new MessageCircleErrorBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, ivMessageResendBtn, lock, message,
          messageHolder, timestamp, tvMessageTimestampTitle, tvMsgErrorItemStatus,
          binding_viewMmsContainer);
    }
    // Only the first failed lookup gets here, because each null breaks out at once.
    // getResourceName maps the id to a name of the form package:id/entry, so the exception text
    // points at the exact view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
