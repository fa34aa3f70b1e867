/*
 * Turns the message_circle_sending layout into one object with typed fields for eleven required
 * children, including an included MMS section. inflate builds the layout and passes its root to
 * bind, which checks each child in turn. The first null result ends the checks and becomes a
 * NullPointerException naming that id. Otherwise the MMS child is wrapped by
 * ViewMmsStyleBinding.bind, the root is cast to LinearLayout, and the private constructor stores
 * everything. Unlike message_circle_sent, this layout has a status text child and no reminder
 * flag.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageCircleSendingBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that class before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView ivMessageItemEncrypted;

  @NonNull
  public final AppCompatImageView ivMessageItemFavourite;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final EmojiableTextView message;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  @NonNull
  public final TextView tvMsgSendingItemStatus;

  /**
   * Holds a nested binding instead of the container view; bind builds it from the child under
   * view_mms_container.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Private, so the only path to an instance is bind, after its eleven checks have passed.
   */
  private MessageCircleSendingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView image, @NonNull AppCompatImageView ivMessageItemEncrypted,
      @NonNull AppCompatImageView ivMessageItemFavourite, @NonNull AppCompatImageView lock,
      @NonNull EmojiableTextView message, @NonNull ClickableLinearLayout messageHolder,
      @NonNull TextView timestamp, @NonNull TextView tvMessageTimestampTitle,
      @NonNull TextView tvMsgSendingItemStatus, @NonNull ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemEncrypted = ivMessageItemEncrypted;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.lock = lock;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.tvMsgSendingItemStatus = tvMsgSendingItemStatus;
    this.viewMmsContainer = viewMmsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCircleSendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCircleSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only, and addView attaches the view afterwards.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.message_circle_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCircleSendingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource id.
    int id;
    missingId: {
      // The checks run in a fixed order, and id changes before each one. If image and lock are
      // both absent, image is reported, because it is checked first.
      id = R.id.cb_select;
      // The cast runs before the null test. A view of another type under this id raises
      // ClassCastException instead of the missing-view error.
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

      id = R.id.tv_msg_sending_item_status;
      TextView tvMsgSendingItemStatus = (TextView) b_2.Z(id, rootView);
      if (tvMsgSendingItemStatus == null) {
        break missingId;
      }

      id = R.id.view_mms_container;
      // This child is not cast. Only the binding made from it is kept.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Called only once the container is known to be non-null. Nothing here catches its
      // exceptions, so they pass straight out of this bind.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageCircleSendingBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, lock, message, messageHolder, timestamp,
          tvMessageTimestampTitle, tvMsgSendingItemStatus, binding_viewMmsContainer);
    }
    // Reached only by a break. id still holds the id whose check failed, and getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
