/*
 * Binds the item_unselect_conversation_tab layout: a RelativeLayout root with one ImageView under
 * the id tvAddTab. inflate creates the root and passes it to bind, which resolves the image view
 * and builds the holder via the private constructor. When the view is missing, bind throws a
 * NullPointerException that carries its resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemUnselectConversationTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tvAddTab;

  private ItemUnselectConversationTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tvAddTab) {
    this.rootView = rootView;
    this.tvAddTab = tvAddTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnselectConversationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnselectConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_unselect_conversation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnselectConversationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAddTab;
      // The cast is to ImageView, so the widget with id tvAddTab must be an ImageView or subclass,
      // or a ClassCastException is thrown.
      ImageView tvAddTab = (ImageView) b_2.Z(id, rootView);
      if (tvAddTab == null) {
        break missingId;
      }

      return new ItemUnselectConversationTabBinding((RelativeLayout) rootView, tvAddTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
