/*
 * Gives typed access to the views of the message_circle_delivered layout, including a nested
 * ViewMmsStyleBinding for its view_mms_container subtree. inflate creates the layout from a
 * LayoutInflater, optionally adds it to a parent, and passes the root to bind. bind resolves seven
 * views in a set order, then wraps the container view with ViewMmsStyleBinding.bind, and only then
 * builds the binding. If any lookup yields null, bind throws a NullPointerException naming that
 * id, so no partly filled binding is ever returned.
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

public final class MessageCircleDeliveredBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final ImageView image;

  public final AppCompatImageView ivMessageItemEncrypted;

  public final EmojiableTextView message;

  public final ClickableLinearLayout messageHolder;

  public final TextView timestamp;

  public final TextView tvMessageTimestampTitle;

  /**
   * A nested binding rather than a view: bind creates it from the view_mms_container view, so the
   * fields of that subtree are reached through this object.
   */
  public final ViewMmsStyleBinding viewMmsContainer;

  private MessageCircleDeliveredBinding(LinearLayout rootView,
      CheckBox cbSelect, ImageView image,
      AppCompatImageView ivMessageItemEncrypted,
      EmojiableTextView message, ClickableLinearLayout messageHolder,
      TextView timestamp, TextView tvMessageTimestampTitle,
      ViewMmsStyleBinding viewMmsContainer) {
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

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageCircleDeliveredBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static MessageCircleDeliveredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root parent-based layout params, while
    // attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.message_circle_delivered, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageCircleDeliveredBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, jumping past the return to the exception code
    // with id still naming the failed lookup.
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

      id = R.id.view_mms_container;
      // Kept as a plain View, not cast, because it is passed to ViewMmsStyleBinding.bind instead
      // of being stored directly.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Anything it throws
      // is not caught here and propagates out of this bind.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new MessageCircleDeliveredBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, message, messageHolder, timestamp, tvMessageTimestampTitle,
          binding_viewMmsContainer);
    }
    // Reached only by a break. The resource name, such as package:id/view_mms_container when the
    // last lookup fails, identifies which required view the inflated tree lacks. Because checking
    // stops at the first null, only that one id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
