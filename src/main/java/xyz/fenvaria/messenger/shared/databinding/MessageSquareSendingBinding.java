/*
 * Holds typed references to the child views of the message_square_sending layout, plus a nested
 * ViewMmsStyleBinding for the view with ID view_mms_container. The inflate overloads create the
 * tree from that layout and forward its root, which must be a LinearLayout, to bind. bind checks
 * eleven IDs in a fixed order and throws at the first null result. Otherwise it binds the nested
 * container and passes everything to the private constructor, so every field of an instance is
 * set. Callers fill content through the public fields and place the tree through getRoot.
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

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageSquareSendingBinding {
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

  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Called only from bind after every view check has passed and the nested binding has been built.
   */
  private MessageSquareSendingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSquareSendingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, without parent-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below attaches on request and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.message_square_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareSendingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Any failed check breaks out to the throw after this block; the block ends with a return, so
    // the throw runs only on failure.
    missingId: {
      // The first null result ends the checks, so with both image and message absent the exception
      // names image, which comes first here.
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
      // The casts for this ID, the favourite view and lock require AppCompatImageView; another
      // view type fails with ClassCastException rather than a null result.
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
      // Kept as a plain View because it is only null-checked and handed to the nested bind, not
      // stored.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Runs only once the container is found; its result is passed to the constructor in place of
      // the container view.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      // Reached only when all eleven checks passed; throws ClassCastException if the root given to
      // bind is not a LinearLayout.
      return new MessageSquareSendingBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, lock, message, messageHolder, timestamp,
          tvMessageTimestampTitle, tvMsgSendingItemStatus, binding_viewMmsContainer);
    }
    // id still holds the ID of the failed check, which getResourceName turns into package:id/entry
    // for the message, such as one ending in id/tv_msg_sending_item_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
