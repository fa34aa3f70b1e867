/*
 * Wraps an inflated message_round_delivered layout with a LinearLayout root and exposes seven
 * child views plus a nested ViewMmsStyleBinding for the view_mms_container child. inflate builds
 * the view tree and passes it to bind. bind checks each id in order with b_2.Z, and for the
 * container also hands the found view to ViewMmsStyleBinding.bind. An instance is created only
 * when all eight lookups are non-null; the first null ends binding with a NullPointerException
 * naming that id.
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

/**
 * The view binding for <code>message_round_delivered.xml</code>.
 */
public final class MessageRoundDeliveredBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout. getRoot returns this exact reference.
   */
  private final LinearLayout rootView;

  /**
   * The view <code>android:id="@+id/cb_select"</code>
   *
   * @see android.widget.CheckBox
   */
  public final CheckBox cbSelect;

  /**
   * The view <code>android:id="@+id/image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView image;

  /**
   * The view <code>android:id="@+id/iv_message_item_encrypted"</code>
   *
   * @see androidx.appcompat.widget.AppCompatImageView
   */
  public final AppCompatImageView ivMessageItemEncrypted;

  /**
   * The view <code>android:id="@+id/message"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView message;

  /**
   * The view <code>android:id="@+id/message_holder"</code>
   *
   * @see xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout
   */
  public final ClickableLinearLayout messageHolder;

  /**
   * The view <code>android:id="@+id/timestamp"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView timestamp;

  /**
   * The view <code>android:id="@+id/tv_message_timestamp_title"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageTimestampTitle;

  /**
   * The binding of the view <code>android:id="@+id/view_mms_container"</code>
   *
   * @see ViewMmsStyleBinding
   */
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Private, so every instance comes from bind with all views present and the nested binding
   * already built.
   */
  private MessageRoundDeliveredBinding(LinearLayout rootView, CheckBox cbSelect,
      ImageView image, AppCompatImageView ivMessageItemEncrypted,
      EmojiableTextView message, ClickableLinearLayout messageHolder,
      TextView timestamp,
      TextView tvMessageTimestampTitle, ViewMmsStyleBinding viewMmsContainer) {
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

  /**
   * No parent is given, so the root gets no LayoutParams from a container and stays unattached.
   */
  public static MessageRoundDeliveredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called.
   */
  public static MessageRoundDeliveredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, when requested, happens before bind, so root
    // remains in parent even if bind throws.
    View root = inflater.inflate(R.layout.message_round_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class at any id throws ClassCastException at its cast rather than the
   * missing-view message. The root must be a LinearLayout for the final cast to pass.
   */
  public static MessageRoundDeliveredBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failing lookup, so only the first missing view in this order is
    // reported.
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
      // message_holder must be a ClickableLinearLayout in the layout. A plain LinearLayout at this
      // id fails this cast.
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
      // Kept as a plain View with no cast, because it is only passed to ViewMmsStyleBinding.bind.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception from the nested bind propagates out of
      // this method before the outer instance is built.
      ViewMmsStyleBinding viewMmsContainerBinding = ViewMmsStyleBinding.bind(viewMmsContainer);

      // Reached only when all seven views and the container were found and the nested binding
      // returned.
      return new MessageRoundDeliveredBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, message, messageHolder, timestamp,
          tvMessageTimestampTitle, viewMmsContainerBinding);
    }
    // Example: if every view up to tv_message_timestamp_title is found but view_mms_container
    // returns null, id holds view_mms_container, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
