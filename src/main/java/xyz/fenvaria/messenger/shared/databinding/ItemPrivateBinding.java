/*
 * Holds typed references to the item_private layout: a FrameLayout root and eight children, made
 * up of two CircleImageViews, an ImageView, a nested FrameLayout, three TextViews and an
 * EmojiableTextView. inflate builds the tree from R.layout.item_private and delegates to bind.
 * bind checks each child in turn and only then calls the private constructor, so a constructed
 * binding never holds a null field. Each bind call creates a new holder; no state is kept beyond
 * these final references.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemPrivateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Typed as EmojiableTextView, so bind casts the view under R.id.name to that class; a plain
   * TextView there would throw ClassCastException.
   */
  @NonNull
  public final EmojiableTextView name;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView tvUnblock;

  private ItemPrivateBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView color,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull FrameLayout imageHolder, @NonNull TextView imageLetter,
      @NonNull EmojiableTextView name, @NonNull TextView summary, @NonNull TextView tvUnblock) {
    this.rootView = rootView;
    this.color = color;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
    this.summary = summary;
    this.tvUnblock = tvUnblock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than the parent, which is what bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.item_private, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Each break leaves id at the last value tried. The order is color, group_icon, image,
    // image_holder, image_letter, name, summary, tv_unblock, so if both image and summary are
    // missing, the message reports image.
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

      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_unblock;
      TextView tvUnblock = (TextView) b_2.Z(id, rootView);
      if (tvUnblock == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a missing child is reported before a root
      // that is not a FrameLayout raises ClassCastException.
      return new ItemPrivateBinding((FrameLayout) rootView, color, groupIcon, image, imageHolder,
          imageLetter, name, summary, tvUnblock);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
