/*
 * Binds the selected emoji layout, a ConstraintLayout holding one ThEmojiPickerView, to a typed
 * reference. Either inflate method ends in bind, which resolves the emoji_picker id and throws a
 * NullPointerException naming it if the lookup returns null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.emoji.view.ThEmojiPickerView;

public final class ViewSelectedEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThEmojiPickerView emojiPicker;

  private ViewSelectedEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThEmojiPickerView emojiPicker) {
    this.rootView = rootView;
    this.emojiPicker = emojiPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectedEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_selected_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectedEmojiBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emoji_picker;
      // The cast is to the app's own ThEmojiPickerView, not the androidx picker used by
      // ViewSelectEmojiBinding, though both layouts use the id emoji_picker.
      ThEmojiPickerView emojiPicker = (ThEmojiPickerView) b_2.Z(id, rootView);
      if (emojiPicker == null) {
        break missingId;
      }

      // Only reached once the picker is found; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ViewSelectedEmojiBinding((ConstraintLayout) rootView, emojiPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
