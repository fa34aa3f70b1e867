/*
 * Gives typed access to the views of the fragment_preview_message layout, whose top element is a
 * RelativeLayout. The inflate overloads create that tree and pass its root to bind. bind looks up
 * ten views by id, takes the root itself as the preview container, and hands all of them to the
 * private constructor. The root reaches the instance twice, as rootView and as rlPreviewContainer.
 * A tree that is missing any of the looked-up ids makes bind throw instead of return.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class FragmentPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreviewBg;

  @NonNull
  public final LinearLayout llReceivedContainer;

  @NonNull
  public final EmojiableTextView message;

  @NonNull
  public final CircleImageView receiveImage;

  @NonNull
  public final EmojiableTextView receiveMessage;

  @NonNull
  public final LinearLayout receiveMessageHolder;

  @NonNull
  public final TextView receiveTimestamp;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlPreviewContainer;

  @NonNull
  public final CircleImageView sendImage;

  @NonNull
  public final LinearLayout sendMessageHolder;

  @NonNull
  public final TextView sendTimestamp;

  /**
   * Private, so bind is the only way to get an instance; it stores every reference unchecked,
   * relying on bind's null checks.
   */
  private FragmentPreviewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivPreviewBg, @NonNull LinearLayout llReceivedContainer,
      @NonNull EmojiableTextView message, @NonNull CircleImageView receiveImage,
      @NonNull EmojiableTextView receiveMessage, @NonNull LinearLayout receiveMessageHolder,
      @NonNull TextView receiveTimestamp, @NonNull RelativeLayout rlPreviewContainer,
      @NonNull CircleImageView sendImage, @NonNull LinearLayout sendMessageHolder,
      @NonNull TextView sendTimestamp) {
    this.rootView = rootView;
    this.ivPreviewBg = ivPreviewBg;
    this.llReceivedContainer = llReceivedContainer;
    this.message = message;
    this.receiveImage = receiveImage;
    this.receiveMessage = receiveMessage;
    this.receiveMessageHolder = receiveMessageHolder;
    this.receiveTimestamp = receiveTimestamp;
    this.rlPreviewContainer = rlPreviewContainer;
    this.sendImage = sendImage;
    this.sendMessageHolder = sendMessageHolder;
    this.sendTimestamp = sendTimestamp;
  }

  /**
   * Returns the RelativeLayout bind received, which is also the object in rlPreviewContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is attached nowhere and takes no layout params from a
   * container.
   */
  @NonNull
  public static FragmentPreviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent, while the
    // returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_preview_message, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so if, for example, receive_image comes back null, the block
    // exits with id equal to R.id.receive_image and the message names that view.
    missingId: {
      id = R.id.iv_preview_bg;
      AppCompatImageView ivPreviewBg = DpConverter.findView(id, rootView);
      if (ivPreviewBg == null) {
        break missingId;
      }

      id = R.id.ll_received_container;
      LinearLayout llReceivedContainer = DpConverter.findView(id, rootView);
      if (llReceivedContainer == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = DpConverter.findView(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.receive_image;
      CircleImageView receiveImage = DpConverter.findView(id, rootView);
      if (receiveImage == null) {
        break missingId;
      }

      id = R.id.receive_message;
      EmojiableTextView receiveMessage = DpConverter.findView(id, rootView);
      if (receiveMessage == null) {
        break missingId;
      }

      id = R.id.receive_message_holder;
      LinearLayout receiveMessageHolder = DpConverter.findView(id, rootView);
      if (receiveMessageHolder == null) {
        break missingId;
      }

      id = R.id.receive_timestamp;
      TextView receiveTimestamp = DpConverter.findView(id, rootView);
      if (receiveTimestamp == null) {
        break missingId;
      }

      // No lookup happens here: the container is the root itself, so this step cannot fail and
      // leaves id unchanged; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlPreviewContainer = (RelativeLayout) rootView;

      id = R.id.send_image;
      CircleImageView sendImage = DpConverter.findView(id, rootView);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.send_message_holder;
      LinearLayout sendMessageHolder = DpConverter.findView(id, rootView);
      if (sendMessageHolder == null) {
        break missingId;
      }

      id = R.id.send_timestamp;
      TextView sendTimestamp = DpConverter.findView(id, rootView);
      if (sendTimestamp == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both fields refer to the same RelativeLayout.
      return new FragmentPreviewMessageBinding((RelativeLayout) rootView, ivPreviewBg,
          llReceivedContainer, message, receiveImage, receiveMessage, receiveMessageHolder,
          receiveTimestamp, rlPreviewContainer, sendImage, sendMessageHolder, sendTimestamp);
    }
    // Runs only after a break; getResourceName gives the package:type/name form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
