/*
 * Binds header_icon_holder, a FrameLayout root with an image view and an underline view, into
 * typed fields. inflate creates the tree and passes it to bind, which looks up both children and
 * throws an exception naming the first missing ID.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class HeaderIconHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView emojiPickerHeaderIcon;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View emojiPickerHeaderUnderline;

  private HeaderIconHolderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView emojiPickerHeaderIcon,
      @NonNull View emojiPickerHeaderUnderline) {
    this.rootView = rootView;
    this.emojiPickerHeaderIcon = emojiPickerHeaderIcon;
    this.emojiPickerHeaderUnderline = emojiPickerHeaderUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIconHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderIconHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated FrameLayout, not parent, is returned; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.header_icon_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderIconHolderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If the icon is missing, the underline is never looked up and the message names
    // emoji_picker_header_icon.
    missingId: {
      id = R.id.emoji_picker_header_icon;
      AppCompatImageView emojiPickerHeaderIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (emojiPickerHeaderIcon == null) {
        break missingId;
      }

      id = R.id.emoji_picker_header_underline;
      // There is no cast here, so the only way the underline fails is a null result.
      View emojiPickerHeaderUnderline = b_2.Z(id, rootView);
      if (emojiPickerHeaderUnderline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both children
      // were found.
      return new HeaderIconHolderBinding((FrameLayout) rootView, emojiPickerHeaderIcon,
          emojiPickerHeaderUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
