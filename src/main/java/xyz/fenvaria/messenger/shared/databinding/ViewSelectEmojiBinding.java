/*
 * Binds the emoji selection layout, a ConstraintLayout holding an androidx EmojiPickerView and a
 * delete image view, to typed references. Either inflate method ends in bind, which resolves the
 * picker and then the delete view and throws a NullPointerException naming whichever id first
 * yields null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewSelectEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiPickerView emojiPicker;

  @NonNull
  public final ImageView flDelete;

  private ViewSelectEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiPickerView emojiPicker, @NonNull ImageView flDelete) {
    this.rootView = rootView;
    this.emojiPicker = emojiPicker;
    this.flDelete = flDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; adding it to the parent
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_select_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectEmojiBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emoji_picker;
      EmojiPickerView emojiPicker = (EmojiPickerView) b_2.Z(id, rootView);
      if (emojiPicker == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      // flDelete is typed ImageView, so the view under fl_delete must be an ImageView or a
      // subclass, or this cast throws ClassCastException.
      ImageView flDelete = (ImageView) b_2.Z(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      // Built only when both lookups succeed; rootView must also be a ConstraintLayout for this
      // cast to pass.
      return new ViewSelectEmojiBinding((ConstraintLayout) rootView, emojiPicker, flDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
