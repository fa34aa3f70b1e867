/*
 * Binds the item_search_contact layout to typed view fields so callers can use its child views
 * without looking them up by id. Both inflate overloads end in bind, and bind is also the entry
 * point for a root that was inflated elsewhere. bind looks up six child views in a fixed order and
 * builds the holder only when every one of them is found, so all public fields are non-null once
 * an instance exists.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSearchContactBinding implements ViewBinding {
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

  @NonNull
  public final TextView name;

  private ItemSearchContactBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView color,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull FrameLayout imageHolder, @NonNull TextView imageLetter, @NonNull TextView name) {
    this.rootView = rootView;
    this.color = color;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the item root rather than the parent. Attaching is done by hand below, which means
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so on a break it still holds the id that was not
    // found. For example, if color and group_icon resolve but image does not, the exception names
    // the image resource.
    missingId: {
      id = R.id.color;
      CircleImageView color = b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemSearchContactBinding((LinearLayout) rootView, color, groupIcon, image,
          imageHolder, imageLetter, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
