/*
 * Wraps the views of the message_square_error layout in an object whose final fields give direct
 * access to every required child. Either inflate overload inflates the layout and passes the root
 * to bind. bind resolves twelve children in a fixed order, among them a resend button and an error
 * status text. It wraps the MMS container in a nested ViewMmsStyleBinding, then builds the object
 * through the private constructor. If a child is absent, the labelled block is abandoned and the
 * method throws with that child's resource name, so no partly filled instance is ever returned.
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

public final class MessageSquareErrorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; callers read it through
   * getRoot.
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

  /**
   * Declared as a plain ImageView, so the cast in bind accepts any ImageView subclass under
   * iv_message_resend_btn, AppCompatImageView included.
   */
  @NonNull
  public final ImageView ivMessageResendBtn;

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

  /**
   * Required like the other fields: a layout without tv_msg_error_item_status makes bind throw.
   */
  @NonNull
  public final TextView tvMsgErrorItemStatus;

  /**
   * A nested binding built from the view_mms_container child rather than the container view
   * itself.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Private, so instances come only from bind with references that have already been checked; each
   * final field is set once here.
   */
  private MessageSquareErrorBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView image, @NonNull AppCompatImageView ivMessageItemEncrypted,
      @NonNull AppCompatImageView ivMessageItemFavourite, @NonNull ImageView ivMessageResendBtn,
      @NonNull AppCompatImageView lock, @NonNull EmojiableTextView message,
      @NonNull ClickableLinearLayout messageHolder, @NonNull TextView timestamp,
      @NonNull TextView tvMessageTimestampTitle, @NonNull TextView tvMsgErrorItemStatus,
      @NonNull ViewMmsStyleBinding viewMmsContainer) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the inflated layout root when an inflate method
    // created it.
    return rootView;
  }

  @NonNull
  public static MessageSquareErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so the call returns the layout root; parent only
    // contributes layout params when present.
    View root = inflater.inflate(R.layout.message_square_error, parent, false);
    // Attaching is done manually after inflation; with this flag true, parent must be non-null
    // because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that id names the failed view when a break leaves
      // the block. For example, if tv_msg_error_item_status is missing, ten lookups succeed, id
      // holds that status text's id, and the throw reports it.
      id = R.id.cb_select;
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

      id = R.id.iv_message_resend_btn;
      // Cast to ImageView to match the field type, which is looser than the AppCompatImageView
      // casts around it.
      ImageView ivMessageResendBtn = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageResendBtn == null) {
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

      id = R.id.tv_msg_error_item_status;
      // The error status text is looked up after the timestamp title and before the container, so
      // its id is reported only if every earlier view exists.
      TextView tvMsgErrorItemStatus = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvMsgErrorItemStatus == null) {
        break missingId;
      }

      id = R.id.view_mms_container;
      // Only presence is checked; the container is handed to ViewMmsStyleBinding.bind as a plain
      // View.
      View viewMmsContainer = DpConverter.findChildViewById(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageSquareErrorBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, ivMessageResendBtn, lock, message,
          messageHolder, timestamp, tvMessageTimestampTitle, tvMsgErrorItemStatus,
          binding_viewMmsContainer);
    }
    // Reached only through a break, since a complete lookup returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the resource's
    // full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
