/*
 * Binds the emoji_picker_popup_emoji_view layout with one child lookup, for an EmojiView. The
 * LinearLayout root serves both as getRoot's result and as the wrapper field. inflate creates the
 * tree and delegates to bind, which throws, naming the ID, if the EmojiView is not found. No
 * separate lookup is made for the wrapper.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiView;

public final class EmojiPickerPopupEmojiViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiView emojiPickerPopupEmojiView;

  @NonNull
  public final LinearLayout emojiPickerPopupEmojiViewWrapper;

  private EmojiPickerPopupEmojiViewBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiView emojiPickerPopupEmojiView,
      @NonNull LinearLayout emojiPickerPopupEmojiViewWrapper) {
    this.rootView = rootView;
    this.emojiPickerPopupEmojiView = emojiPickerPopupEmojiView;
    this.emojiPickerPopupEmojiViewWrapper = emojiPickerPopupEmojiViewWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPickerPopupEmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPickerPopupEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below so that bind is given
    // the root, which must be a LinearLayout.
    View root = inflater.inflate(R.layout.emoji_picker_popup_emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPickerPopupEmojiViewBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup guards this block. When it fails, id is R.id.emoji_picker_popup_emoji_view
    // for the message below.
    missingId: {
      id = R.id.emoji_picker_popup_emoji_view;
      // The cast needs the view under this ID to be the project's EmojiView or a subclass.
      EmojiView emojiPickerPopupEmojiView = (EmojiView) b_2.Z(id, rootView);
      if (emojiPickerPopupEmojiView == null) {
        break missingId;
      }

      // The root layout doubles as the wrapper view.
      LinearLayout emojiPickerPopupEmojiViewWrapper = (LinearLayout) rootView;

      // rootView and the wrapper argument are the same object, so getRoot() and
      // emojiPickerPopupEmojiViewWrapper give one view, and changes made through either affect
      // both.
      return new EmojiPickerPopupEmojiViewBinding((LinearLayout) rootView,
          emojiPickerPopupEmojiView, emojiPickerPopupEmojiViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
