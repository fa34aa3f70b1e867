/*
 * Holds the dialog_tip_number_location layout's ConstraintLayout root together with its CardView,
 * one ImageView and two TextViews. inflate produces the view tree and passes it to bind. bind
 * resolves the four child IDs in order and builds the holder only when all are found; otherwise it
 * throws with the missing ID's resource name. getRoot returns the root typed as ConstraintLayout.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogTipNumberLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivPhotoBg;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCancel;

  private DialogTipNumberLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivPhotoBg, @NonNull TextView tvAllow,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivPhotoBg = ivPhotoBg;
    this.tvAllow = tvAllow;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipNumberLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipNumberLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by hand so that bind is
    // always given the layout root.
    View root = inflater.inflate(R.layout.dialog_tip_number_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipNumberLocationBinding bind(@NonNull View rootView) {
    int id;
    // id carries the ID under test, so on a break it names the view that failed. For example, it
    // is R.id.tv_allow when cv_container and iv_photo_bg were found but tv_allow was not.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = (CardView) b_2.Z(id, rootView);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_photo_bg;
      ImageView ivPhotoBg = (ImageView) b_2.Z(id, rootView);
      if (ivPhotoBg == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = (TextView) b_2.Z(id, rootView);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout. Any other root type fails here with
      // ClassCastException, even when all four children exist.
      return new DialogTipNumberLocationBinding((ConstraintLayout) rootView, cvContainer, ivPhotoBg,
          tvAllow, tvCancel);
    }
    // If the ID has no entry in the resources, getResourceName itself throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
