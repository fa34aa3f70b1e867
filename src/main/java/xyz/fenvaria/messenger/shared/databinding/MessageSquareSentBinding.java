/*
 * Wraps the message_square_sent layout so callers get typed references to its eleven child views
 * and its root LinearLayout. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up every required child by id in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. The last child, the MMS container, goes through
 * ViewMmsStyleBinding, so its field holds a nested binding rather than a view. Fields are final
 * and set once in the private constructor, so instances come only from inflate or bind.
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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageSquareSentBinding implements ViewBinding {
  /**
   * Handed out through getRoot. bind casts the given root to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final ImageView image;

  public final AppCompatImageView ivMessageItemEncrypted;

  public final AppCompatImageView ivMessageItemFavourite;

  public final AppCompatImageView ivMessageReminderFlag;

  public final AppCompatImageView lock;

  public final EmojiableTextView message;

  public final ClickableLinearLayout messageHolder;

  public final TextView timestamp;

  public final TextView tvMessageTimestampTitle;

  /**
   * Holds the nested binding for the view found under view_mms_container; it is built in bind only
   * after every other lookup has passed.
   */
  public final ViewMmsStyleBinding viewMmsContainer;

  private MessageSquareSentBinding(LinearLayout rootView, CheckBox cbSelect,
      ImageView image, AppCompatImageView ivMessageItemEncrypted,
      AppCompatImageView ivMessageItemFavourite,
      AppCompatImageView ivMessageReminderFlag, AppCompatImageView lock,
      EmojiableTextView message, ClickableLinearLayout messageHolder,
      TextView timestamp, TextView tvMessageTimestampTitle,
      ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemEncrypted = ivMessageItemEncrypted;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.ivMessageReminderFlag = ivMessageReminderFlag;
    this.lock = lock;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.viewMmsContainer = viewMmsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageSquareSentBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static MessageSquareSentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the parent only supplies layout
    // params and the root is added by hand below. If attachToParent is true, the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.message_square_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageSquareSentBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and success returns from
    // inside, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.cb_select;
      // Each cast assumes the layout declares this id with this view class; a different class
      // throws ClassCastException instead of the missing-view error.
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

      id = R.id.iv_message_reminder_flag;
      AppCompatImageView ivMessageReminderFlag = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageReminderFlag == null) {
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

      id = R.id.view_mms_container;
      // Looked up as a plain View because it is only passed on to ViewMmsStyleBinding.bind; a null
      // here is still reported as view_mms_container.
      View viewMmsContainer = DpConverter.findChildViewById(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageSquareSentBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, ivMessageReminderFlag, lock, message,
          messageHolder, timestamp, tvMessageTimestampTitle, binding_viewMmsContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names a layout id rather than a number. For example, it ends in id/cb_select when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
