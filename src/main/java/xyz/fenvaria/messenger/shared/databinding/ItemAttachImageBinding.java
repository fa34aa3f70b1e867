/*
 * Binds the item_attach_image layout, whose root is a PercentFrameLayout, to three ImageView
 * fields. inflate creates the tree from the layout and hands it to bind. bind examines the image,
 * play_button and selected_checkmark_layout ids in that order and stops at the first null result,
 * so a binding exists only when all three are present. The root stays private and is reached
 * through getRoot.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemAttachImageBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView selectedCheckmarkLayout;

  private ItemAttachImageBinding(@NonNull PercentFrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView playButton, @NonNull ImageView selectedCheckmarkLayout) {
    this.rootView = rootView;
    this.image = image;
    this.playButton = playButton;
    this.selectedCheckmarkLayout = selectedCheckmarkLayout;
  }

  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are not applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attach_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachImageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = (ImageView) b_2.Z(id, rootView);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.selected_checkmark_layout;
      ImageView selectedCheckmarkLayout = (ImageView) b_2.Z(id, rootView);
      if (selectedCheckmarkLayout == null) {
        break missingId;
      }

      // The cast requires the given view to be a PercentFrameLayout. Any other root type throws
      // ClassCastException here, after all three children have already passed their null checks.
      return new ItemAttachImageBinding((PercentFrameLayout) rootView, image, playButton,
          selectedCheckmarkLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
