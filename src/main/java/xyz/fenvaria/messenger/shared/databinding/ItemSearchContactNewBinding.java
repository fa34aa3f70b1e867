/*
 * Connects the item_search_contact_new layout to seven typed child views: two EmojiableTextView
 * fields for name and phone, and five for the avatar area. Both inflate overloads route through
 * bind, which can also be called directly on a root that was inflated elsewhere. bind resolves ids
 * in the order name, phone, then the searchContact views, and stops at the first lookup that comes
 * back null, so a holder exists only when all seven views are present.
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
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemSearchContactNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiableTextView name;

  @NonNull
  public final EmojiableTextView phone;

  @NonNull
  public final CircleImageView searchContactColor;

  @NonNull
  public final ImageView searchContactGroupIcon;

  @NonNull
  public final CircleImageView searchContactImage;

  @NonNull
  public final FrameLayout searchContactImageHolder;

  @NonNull
  public final TextView searchContactImageLetter;

  private ItemSearchContactNewBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiableTextView name, @NonNull EmojiableTextView phone,
      @NonNull CircleImageView searchContactColor, @NonNull ImageView searchContactGroupIcon,
      @NonNull CircleImageView searchContactImage,
      @NonNull FrameLayout searchContactImageHolder,
      @NonNull TextView searchContactImageLetter) {
    this.rootView = rootView;
    this.name = name;
    this.phone = phone;
    this.searchContactColor = searchContactColor;
    this.searchContactGroupIcon = searchContactGroupIcon;
    this.searchContactImage = searchContactImage;
    this.searchContactImageHolder = searchContactImageHolder;
    this.searchContactImageLetter = searchContactImageLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root lacks container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent build layout params
    // without attaching the view. The manual addView below then attaches it only when asked, and
    // it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_search_contact_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path after the block.
    // Because id is set just before each lookup, a root that has name but lacks phone reports the
    // phone id.
    missingId: {
      id = R.id.name;
      EmojiableTextView name = b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EmojiableTextView phone = b_2.Z(id, rootView);
      if (phone == null) {
        break missingId;
      }

      id = R.id.searchContactColor;
      CircleImageView searchContactColor = b_2.Z(id, rootView);
      if (searchContactColor == null) {
        break missingId;
      }

      id = R.id.searchContactGroupIcon;
      ImageView searchContactGroupIcon = b_2.Z(id, rootView);
      if (searchContactGroupIcon == null) {
        break missingId;
      }

      id = R.id.searchContactImage;
      CircleImageView searchContactImage = b_2.Z(id, rootView);
      if (searchContactImage == null) {
        break missingId;
      }

      id = R.id.searchContactImageHolder;
      FrameLayout searchContactImageHolder = b_2.Z(id, rootView);
      if (searchContactImageHolder == null) {
        break missingId;
      }

      id = R.id.searchContactImageLetter;
      TextView searchContactImageLetter = b_2.Z(id, rootView);
      if (searchContactImageLetter == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException instead of returning.
      return new ItemSearchContactNewBinding((LinearLayout) rootView, name, phone,
          searchContactColor, searchContactGroupIcon, searchContactImage, searchContactImageHolder,
          searchContactImageLetter);
    }
    // The numeric id is turned into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
