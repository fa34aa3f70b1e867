/*
 * Gives typed access to the item_auto_reply_message_add layout: a LinearLayout root and one
 * AppCompatImageView. The inflate overloads produce the views, and bind checks the lone required
 * child, so a returned binding never has a null icon field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemAutoReplyMessageAddBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoReplyMessageIcon;

  private ItemAutoReplyMessageAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAutoReplyMessageIcon) {
    this.rootView = rootView;
    this.ivAutoReplyMessageIcon = ivAutoReplyMessageIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoReplyMessageAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container. Whoever adds it
    // to a view group later must supply params or accept that group's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoReplyMessageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_reply_message_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoReplyMessageAddBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_auto_reply_message_icon;
      AppCompatImageView ivAutoReplyMessageIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivAutoReplyMessageIcon == null) {
        break missingId;
      }

      return new ItemAutoReplyMessageAddBinding((LinearLayout) rootView, ivAutoReplyMessageIcon);
    }
    // This line is reached only through break missingId, when id still equals
    // R.id.iv_auto_reply_message_icon, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
