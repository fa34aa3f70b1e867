/*
 * Wraps the emoji_picker layout, exposing its LinearLayout root and two RecyclerView children as
 * final fields. inflate builds the tree, and bind resolves emoji_picker_body and then
 * emoji_picker_header. The holder is constructed only when both are found; otherwise bind throws
 * with the missing ID's name. This code sets no adapter or layout manager on either RecyclerView.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class EmojiPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView emojiPickerBody;

  @NonNull
  public final RecyclerView emojiPickerHeader;

  private EmojiPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emojiPickerBody, @NonNull RecyclerView emojiPickerHeader) {
    this.rootView = rootView;
    this.emojiPickerBody = emojiPickerBody;
    this.emojiPickerHeader = emojiPickerHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call so that the returned view is the layout root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.emoji_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPickerBinding bind(@NonNull View rootView) {
    int id;
    // Body is checked before header, so if both are absent the error names emoji_picker_body.
    missingId: {
      id = R.id.emoji_picker_body;
      RecyclerView emojiPickerBody = (RecyclerView) b_2.Z(id, rootView);
      if (emojiPickerBody == null) {
        break missingId;
      }

      id = R.id.emoji_picker_header;
      RecyclerView emojiPickerHeader = (RecyclerView) b_2.Z(id, rootView);
      if (emojiPickerHeader == null) {
        break missingId;
      }

      // Both RecyclerViews share a type, so only the argument order here keeps body and header
      // from being swapped.
      return new EmojiPickerBinding((LinearLayout) rootView, emojiPickerBody, emojiPickerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
