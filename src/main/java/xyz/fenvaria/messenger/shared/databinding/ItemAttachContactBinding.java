/*
 * Gives typed access to the views of the item_attach_contact layout: a FrameLayout root, a
 * TextView and a CircleImageView. Both inflate overloads build the view tree and pass its root to
 * bind. bind checks each required child in turn and either returns a binding with every field set
 * or throws. The constructor is private, so bind is the only way to obtain an instance.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemAttachContactBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView picture;

  private ItemAttachContactBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
      @NonNull CircleImageView picture) {
    this.rootView = rootView;
    this.name = name;
    this.picture = picture;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the explicit addView below, because inflating with attachToRoot true would return
    // the parent rather than the item, and bind needs the item's own root.
    View root = inflater.inflate(R.layout.item_attach_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachContactBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      CircleImageView picture = (CircleImageView) b_2.Z(id, rootView);
      if (picture == null) {
        break missingId;
      }

      return new ItemAttachContactBinding((FrameLayout) rootView, name, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
