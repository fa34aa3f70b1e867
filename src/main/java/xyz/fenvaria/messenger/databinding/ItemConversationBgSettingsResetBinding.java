/*
 * Binds the item_conversation_bg_settings_reset layout, whose root is a CardView holding one
 * required status View. The inflate overloads create that layout and pass the root to bind. bind
 * builds the binding when b_2.Z returns non-null for the status id, and otherwise throws a
 * NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemConversationBgSettingsResetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View vConversationBgSettingsResetItemStatus;

  private ItemConversationBgSettingsResetBinding(@NonNull CardView rootView,
      @NonNull View vConversationBgSettingsResetItemStatus) {
    this.rootView = rootView;
    this.vConversationBgSettingsResetItemStatus = vConversationBgSettingsResetItemStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returned typed as CardView rather than plain View, so callers can use card methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemConversationBgSettingsResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBgSettingsResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the CardView itself comes back, even when a parent is given.
    View root = inflater.inflate(R.layout.item_conversation_bg_settings_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBgSettingsResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_conversation_bg_settings_reset_item_status;
      View vConversationBgSettingsResetItemStatus = b_2.Z(id, rootView);
      if (vConversationBgSettingsResetItemStatus == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; the status View needs no cast because its field
      // is plain View.
      return new ItemConversationBgSettingsResetBinding((CardView) rootView,
          vConversationBgSettingsResetItemStatus);
    }
    // Only the status id is checked, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
