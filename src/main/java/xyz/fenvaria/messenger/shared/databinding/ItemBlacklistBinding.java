/*
 * Binds the item_blacklist layout: a ConstraintLayout root with nine required children, namely a
 * colour circle, a group icon, a circular image inside a FrameLayout holder, a letter TextView, a
 * spam-type icon, two EmojiableTextView fields for name and summary, and an unblock TextView. Both
 * inflate overloads build the tree and hand it to bind. bind checks the nine ids in field order
 * and throws a NullPointerException naming the first one whose check yields null. A returned
 * binding therefore always has all nine fields set, and the private constructor keeps bind as the
 * only way to create one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemBlacklistBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView color;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final ImageView ivSpamTypeImage;

  @NonNull
  public final EmojiableTextView name;

  @NonNull
  public final EmojiableTextView summary;

  @NonNull
  public final TextView tvUnblock;

  private ItemBlacklistBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView color,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull FrameLayout imageHolder, @NonNull TextView imageLetter,
      @NonNull ImageView ivSpamTypeImage, @NonNull EmojiableTextView name,
      @NonNull EmojiableTextView summary, @NonNull TextView tvUnblock) {
    this.rootView = rootView;
    this.color = color;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.ivSpamTypeImage = ivSpamTypeImage;
    this.name = name;
    this.summary = summary;
    this.tvUnblock = tvUnblock;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params but not attached, so bind receives
    // the item root. addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // Because id is reassigned before each fetch, a break leaves it pointing at the failing child.
    // Example: if color, group_icon and image give non-null results but image_holder gives null,
    // the message names image_holder, and the five later ids are never checked.
    missingId: {
      id = R.id.color;
      CircleImageView color = (CircleImageView) b_2.Z(id, rootView);
      if (color == null) {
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

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.iv_spam_type_image;
      ImageView ivSpamTypeImage = (ImageView) b_2.Z(id, rootView);
      if (ivSpamTypeImage == null) {
        break missingId;
      }

      // name and summary are cast to EmojiableTextView, so the views under these ids must be of
      // that type. A plain TextView here would throw ClassCastException instead of the
      // missing-view exception.
      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_unblock;
      TextView tvUnblock = (TextView) b_2.Z(id, rootView);
      if (tvUnblock == null) {
        break missingId;
      }

      // All nine children are non-null at this point, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ItemBlacklistBinding((ConstraintLayout) rootView, color, groupIcon, image,
          imageHolder, imageLetter, ivSpamTypeImage, name, summary, tvUnblock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
