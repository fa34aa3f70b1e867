/*
 * Wraps the views of the message_round_sending layout in one object, so callers reach each child
 * through a final field instead of looking it up themselves. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds every required child in a fixed order and stops
 * with an error naming the first one it cannot find. Only bind calls the private constructor, so
 * every child view an instance holds has already passed the null check. The MMS container is kept
 * as its own ViewMmsStyleBinding, built from the container view before this object is created.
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

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageRoundSendingBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the root to that type; callers reach it
   * through getRoot.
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
   * This is a nested binding, not a View: bind wraps the view_mms_container child with
   * ViewMmsStyleBinding.bind, so that layout's own children are reached through this object.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Reached only from bind, after each argument has been found and null-checked; the fields are
   * final, so each is set once here.
   */
  private MessageRoundSendingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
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

  /**
   * Returns the view that was passed to bind; through either inflate overload that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static MessageRoundSendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static MessageRoundSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater uses parent only for layout params and returns the
    // layout root itself; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.message_round_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return statement throws ClassCastException
   * after all the lookups have succeeded.
   */
  @NonNull
  public static MessageRoundSendingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // id must be assigned before each lookup, because the throw after the block reports
      // whichever id was set last. For example, if timestamp is absent, the first seven lookups
      // succeed and id is R.id.timestamp when the break runs.
      id = R.id.cb_select;
      // The result is cast straight to the expected widget class; a view with this id but another
      // class fails with ClassCastException, not with the missing-view error.
      CheckBox cbSelect = (CheckBox) DpConverter.findChildViewById(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_message_item_encrypted;
      AppCompatImageView ivMessageItemEncrypted = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageItemEncrypted == null) {
        break missingId;
      }

      id = R.id.iv_message_item_favourite;
      AppCompatImageView ivMessageItemFavourite = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageItemFavourite == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (lock == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) DpConverter.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_holder;
      ClickableLinearLayout messageHolder = (ClickableLinearLayout) DpConverter.findChildViewById(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) DpConverter.findChildViewById(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_sending_item_status;
      TextView tvMsgSendingItemStatus = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvMsgSendingItemStatus == null) {
        break missingId;
      }

      id = R.id.view_mms_container;
      // Only presence is checked for the container; any further checking is left to
      // ViewMmsStyleBinding.bind.
      View viewMmsContainer = DpConverter.findChildViewById(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // The nested binding is built before the constructor runs, so the new object receives it
      // ready to use.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageRoundSendingBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, lock, message, messageHolder, timestamp,
          tvMessageTimestampTitle, tvMsgSendingItemStatus, binding_viewMmsContainer);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
