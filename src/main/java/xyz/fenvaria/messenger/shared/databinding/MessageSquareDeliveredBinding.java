/*
 * Wraps the eight required child views of the message_square_delivered layout, plus its
 * LinearLayout root, in one object. The inflate overloads produce the layout and delegate to bind.
 * bind looks up each child, null-checks it, wraps the MMS container in a nested
 * ViewMmsStyleBinding, and then calls the private constructor. A missing child ends bind with an
 * exception naming its resource instead of returning an object.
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

public final class MessageSquareDeliveredBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here; callers get it through getRoot.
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
  public final EmojiableTextView message;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * A nested binding built from the view_mms_container child; that layout's own views are reached
   * through it.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Called only from bind, with each view already found and null-checked.
   */
  private MessageSquareDeliveredBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView image,
      @NonNull AppCompatImageView ivMessageItemEncrypted, @NonNull EmojiableTextView message,
      @NonNull ClickableLinearLayout messageHolder, @NonNull TextView timestamp,
      @NonNull TextView tvMessageTimestampTitle, @NonNull ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemEncrypted = ivMessageItemEncrypted;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.viewMmsContainer = viewMmsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which through the inflate methods is the inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static MessageSquareDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.message_square_delivered, parent, false);
    // When this is true, parent must be non-null, since it is dereferenced to add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareDeliveredBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so the throw after the block can name the failed
      // view. For example, if message_holder is absent, four lookups succeed, id holds
      // R.id.message_holder, and the break goes to the throw.
      id = R.id.cb_select;
      // The found view is cast directly; a view with this id but the wrong class throws
      // ClassCastException here instead of reaching the missing-view message.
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

      id = R.id.view_mms_container;
      // Fetched as a plain View because it is passed to ViewMmsStyleBinding.bind instead of being
      // cast.
      View viewMmsContainer = DpConverter.findChildViewById(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // The nested binding exists before the constructor call, so the instance never holds an
      // unbound container.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageSquareDeliveredBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, message, messageHolder, timestamp, tvMessageTimestampTitle,
          binding_viewMmsContainer);
    }
    // Runs only after a break and turns the failed id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
