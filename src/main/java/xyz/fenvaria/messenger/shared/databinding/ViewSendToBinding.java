/*
 * Binds the send-to layout, whose root is a LinearLayout, to typed references for a contact
 * container, a group icon, a circular image and an EmojiableTextView. Either inflate method ends
 * in bind, which resolves these four ids in declaration order and builds the binding only if every
 * lookup returns a view. Otherwise it throws a NullPointerException naming the first id that
 * returned null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ViewSendToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contact is a LinearLayout child inside the LinearLayout root, so it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final EmojiableTextView number;

  private ViewSendToBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contact,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull EmojiableTextView number) {
    this.rootView = rootView;
    this.contact = contact;
    this.groupIcon = groupIcon;
    this.image = image;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendToBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contact;
      LinearLayout contact = (LinearLayout) b_2.Z(id, rootView);
      if (contact == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.number;
      // number is typed EmojiableTextView, so the view under this id must be that class or a
      // subclass for the cast to succeed.
      EmojiableTextView number = (EmojiableTextView) b_2.Z(id, rootView);
      if (number == null) {
        break missingId;
      }

      // The argument order matches the constructor, and the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ViewSendToBinding((LinearLayout) rootView, contact, groupIcon, image, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
