/*
 * Binds a starred-list row layout: a LinearLayout root with eight required child views, including
 * a star icon and two emoji-capable text views. Both inflate methods end in bind, which checks the
 * eight ids in field order. It constructs the holder only when each b_2.Z result is non-null and
 * of its declared class. The first null result ends the checks and throws a NullPointerException
 * naming that id, so the later ids are never examined.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemStarListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Typed as the app's EmojiableTextView, so the cast in bind requires the layout to declare that
   * class, or a subclass of it, for R.id.name, not a plain TextView.
   */
  @NonNull
  public final EmojiableTextView name;

  @NonNull
  public final AppCompatImageView star;

  @NonNull
  public final EmojiableTextView summary;

  private ItemStarListViewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView color,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull FrameLayout imageHolder, @NonNull TextView imageLetter,
      @NonNull EmojiableTextView name, @NonNull AppCompatImageView star,
      @NonNull EmojiableTextView summary) {
    this.rootView = rootView;
    this.color = color;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
    this.star = star;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root rather than parent;
    // attachment, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_star_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarListViewBinding bind(@NonNull View rootView) {
    // Holds the id under check so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.color;
      CircleImageView color = (CircleImageView) b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      // Field names are camel case while these ids use underscores; for example, groupIcon reads
      // R.id.group_icon, so renaming one does not rename the other.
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

      id = R.id.star;
      AppCompatImageView star = (AppCompatImageView) b_2.Z(id, rootView);
      if (star == null) {
        break missingId;
      }

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      // Reached only when all eight checks passed; the root must be a LinearLayout for this cast.
      return new ItemStarListViewBinding((LinearLayout) rootView, color, groupIcon, image,
          imageHolder, imageLetter, name, star, summary);
    }
    // Example: if the layout lacked R.id.star, the first six checks succeed, id is left at
    // R.id.star, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
