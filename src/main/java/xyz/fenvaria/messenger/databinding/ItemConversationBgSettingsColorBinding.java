/*
 * Binds the item_conversation_bg_settings_color layout, a FrameLayout root with two required plain
 * Views, one for status and one for the color. The inflate overloads create the layout and pass
 * the root to bind. bind checks the status id first, then the color id, and returns a binding only
 * if b_2.Z gives non-null for both. Otherwise it throws a NullPointerException naming the first id
 * that came back null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemConversationBgSettingsColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vConversationBgSettingsColorItemStatus;

  @NonNull
  public final View vConversationBgSettingsItemColor;

  private ItemConversationBgSettingsColorBinding(@NonNull FrameLayout rootView,
      @NonNull View vConversationBgSettingsColorItemStatus,
      @NonNull View vConversationBgSettingsItemColor) {
    this.rootView = rootView;
    this.vConversationBgSettingsColorItemStatus = vConversationBgSettingsColorItemStatus;
    this.vConversationBgSettingsItemColor = vConversationBgSettingsItemColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBgSettingsColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBgSettingsColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the FrameLayout root; attaching,
    // if asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.item_conversation_bg_settings_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBgSettingsColorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each check, so after a break it names the failing child; for example,
    // a missing color view leaves id at v_conversation_bg_settings_item_color.
    missingId: {
      id = R.id.v_conversation_bg_settings_color_item_status;
      // Both children are kept as plain View, so neither result is cast and any view type under
      // these ids is accepted.
      View vConversationBgSettingsColorItemStatus = b_2.Z(id, rootView);
      if (vConversationBgSettingsColorItemStatus == null) {
        break missingId;
      }

      id = R.id.v_conversation_bg_settings_item_color;
      View vConversationBgSettingsItemColor = b_2.Z(id, rootView);
      if (vConversationBgSettingsItemColor == null) {
        break missingId;
      }

      // A FrameLayout root is required here; any other root type throws ClassCastException.
      return new ItemConversationBgSettingsColorBinding((FrameLayout) rootView,
          vConversationBgSettingsColorItemStatus, vConversationBgSettingsItemColor);
    }
    // Builds the message from the resource name of the id left by the break, never from a fixed
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
