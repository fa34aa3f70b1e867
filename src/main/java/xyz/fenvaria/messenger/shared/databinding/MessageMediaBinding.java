/*
 * Wraps an inflated message_media layout with a LinearLayout root and exposes nine child views.
 * These are a CheckBox, two ImageViews, three EmojiableTextViews, a LinearLayout holder and two
 * TextViews. inflate builds the view tree and hands it to bind, and bind checks each id in
 * declaration order before calling the private constructor. If any lookup through b_2.Z returns
 * null, bind throws a NullPointerException naming the first missing id, and no instance is
 * created.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

/**
 * The view binding for <code>message_media.xml</code>.
 */
public final class MessageMediaBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  /**
   * The view <code>android:id="@+id/cb_select"</code>
   *
   * @see android.widget.CheckBox
   */
  public final CheckBox cbSelect;

  /**
   * The view <code>android:id="@+id/clipped_image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView clippedImage;

  /**
   * The view <code>android:id="@+id/contact"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView contact;

  /**
   * The view <code>android:id="@+id/image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView image;

  /**
   * The view <code>android:id="@+id/message"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView message;

  /**
   * The view <code>android:id="@+id/message_holder"</code>
   *
   * @see android.widget.LinearLayout
   */
  public final LinearLayout messageHolder;

  /**
   * The view <code>android:id="@+id/timestamp"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView timestamp;

  /**
   * The view <code>android:id="@+id/title"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView title;

  /**
   * The view <code>android:id="@+id/tv_message_timestamp_title"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageTimestampTitle;

  /**
   * Private, so bind, which rejects any null view, is the only way to build one.
   */
  private MessageMediaBinding(LinearLayout rootView, CheckBox cbSelect,
      ImageView clippedImage, EmojiableTextView contact,
      ImageView image, EmojiableTextView message,
      LinearLayout messageHolder,
      TextView timestamp, EmojiableTextView title,
      TextView tvMessageTimestampTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clippedImage = clippedImage;
    this.contact = contact;
    this.image = image;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.title = title;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
  }

  /**
   * This is the inflated root when the instance came from inflate.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes yield no LayoutParams, and nothing is
   * attached.
   */
  public static MessageMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called
   * otherwise.
   */
  public static MessageMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens just below, before bind, so a failed
    // bind leaves root already added to parent.
    View root = inflater.inflate(R.layout.message_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to the field's own class. A view at contact, message or title that is not
   * an EmojiableTextView throws ClassCastException, not the missing-view message.
   */
  public static MessageMediaBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed check jumps past the return to the throw with id still holding the failing view's
    // id. Only the first missing view is reported.
    missingId: {
      id = R.id.cb_select;
      // Casting a null result is allowed, so the null check below still sees it. Example: if
      // cb_select is absent, binding stops here, and the error names cb_select without checking
      // the other eight.
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.clipped_image;
      ImageView clippedImage = (ImageView) b_2.Z(id, rootView);
      if (clippedImage == null) {
        break missingId;
      }

      id = R.id.contact;
      EmojiableTextView contact = (EmojiableTextView) b_2.Z(id, rootView);
      if (contact == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_holder;
      LinearLayout messageHolder = (LinearLayout) b_2.Z(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      EmojiableTextView title = (EmojiableTextView) b_2.Z(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups were non-null. rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new MessageMediaBinding((LinearLayout) rootView, cbSelect, clippedImage, contact,
          image, message, messageHolder, timestamp, title,
          tvMessageTimestampTitle);
    }
    // Converts the int id into a resource name so the message identifies the view, for example one
    // ending in id/message_holder when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
