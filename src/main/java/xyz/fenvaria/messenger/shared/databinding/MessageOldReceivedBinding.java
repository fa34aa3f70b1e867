/*
 * Wraps an inflated message_old_received layout with a LinearLayout root and exposes seven
 * children: three ImageViews, a FrameLayout, a LinearLayout container, an EmojiableTextView and a
 * TextView. inflate creates the view tree and passes it to bind. bind resolves the ids in order
 * through b_2.Z and builds an instance only when every result is non-null. The first null ends
 * binding with a NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

/**
 * The view binding for <code>message_old_received.xml</code>.
 */
public final class MessageOldReceivedBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout, which getRoot returns unchanged.
   */
  private final LinearLayout rootView;

  /**
   * The view <code>android:id="@+id/image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView image;

  /**
   * The view <code>android:id="@+id/image_holder"</code>
   *
   * @see android.widget.FrameLayout
   */
  public final FrameLayout imageHolder;

  /**
   * The view <code>android:id="@+id/iv_image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView ivImage;

  /**
   * The view <code>android:id="@+id/ll_message_container"</code>
   *
   * @see android.widget.LinearLayout
   */
  public final LinearLayout llMessageContainer;

  /**
   * The view <code>android:id="@+id/message"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView message;

  /**
   * The view <code>android:id="@+id/timestamp"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView timestamp;

  /**
   * The view <code>android:id="@+id/tv_origin"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView tvOrigin;

  /**
   * Only bind calls this, after checking every view argument for null.
   */
  private MessageOldReceivedBinding(LinearLayout rootView, ImageView image,
      FrameLayout imageHolder, ImageView ivImage,
      LinearLayout llMessageContainer, EmojiableTextView message,
      TextView timestamp, ImageView tvOrigin) {
    this.rootView = rootView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.ivImage = ivImage;
    this.llMessageContainer = llMessageContainer;
    this.message = message;
    this.timestamp = timestamp;
    this.tvOrigin = tvOrigin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no LayoutParams from a container, and the caller must add
   * it.
   */
  public static MessageOldReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static MessageOldReceivedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done just after this step rather than by the inflater, and before bind. If bind
    // throws, root has already been added to parent.
    View root = inflater.inflate(R.layout.message_old_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class at any id throws ClassCastException at its cast, before the null
   * check can report it.
   */
  public static MessageOldReceivedBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the failed lookup, so the throw reports only the
    // first missing view.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) b_2.Z(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      // Example: if the first six lookups succeed and this one returns null, id is tv_origin. The
      // message then ends with that resource name.
      ImageView tvOrigin = (ImageView) b_2.Z(id, rootView);
      if (tvOrigin == null) {
        break missingId;
      }

      // Only reached when all seven views were found. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new MessageOldReceivedBinding((LinearLayout) rootView, image, imageHolder, ivImage,
          llMessageContainer, message, timestamp, tvOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
