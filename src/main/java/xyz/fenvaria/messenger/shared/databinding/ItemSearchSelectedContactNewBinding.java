/*
 * Binds the item_search_selected_contact_new layout to eight typed child views: a check image,
 * EmojiableTextView name and phone fields, and the avatar views. Inflation through either inflate
 * overload always ends in bind, which is also usable on a root inflated elsewhere. bind looks up
 * ivSelectContactItemCb first, then the text views, then the searchContact views, and builds the
 * holder only if none of the lookups returns null. The root must be a LinearLayout, because bind
 * casts it before construction.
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

public final class ItemSearchSelectedContactNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectContactItemCb;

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

  private ItemSearchSelectedContactNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectContactItemCb, @NonNull EmojiableTextView name,
      @NonNull EmojiableTextView phone, @NonNull CircleImageView searchContactColor,
      @NonNull ImageView searchContactGroupIcon, @NonNull CircleImageView searchContactImage,
      @NonNull FrameLayout searchContactImageHolder,
      @NonNull TextView searchContactImageLetter) {
    this.rootView = rootView;
    this.ivSelectContactItemCb = ivSelectContactItemCb;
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
  public static ItemSearchSelectedContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSelectedContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; attachToParent true then
    // adds it to the parent by hand, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_search_selected_contact_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSelectedContactNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path can report it. For example, a root
    // with ivSelectContactItemCb, name and phone but no searchContactColor throws with the
    // searchContactColor resource name.
    missingId: {
      id = R.id.ivSelectContactItemCb;
      ImageView ivSelectContactItemCb = b_2.Z(id, rootView);
      if (ivSelectContactItemCb == null) {
        break missingId;
      }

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

      // Only reached after all eight lookups succeed; the root is passed as the LinearLayout that
      // getRoot later returns.
      return new ItemSearchSelectedContactNewBinding((LinearLayout) rootView, ivSelectContactItemCb,
          name, phone, searchContactColor, searchContactGroupIcon, searchContactImage,
          searchContactImageHolder, searchContactImageLetter);
    }
    // Builds the message from the last id tried, which is the first one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
