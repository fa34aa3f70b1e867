/*
 * Binds the views of the dialog_bubble_style layout to typed fields. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding all of them or throws, naming the first one it could not find. The
 * root must be a LinearLayout, because bind casts it to one, and getRoot and getRootLayout both
 * hand back that same object.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogBubbleStyleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatImageView ivRound;

  @NonNull
  public final AppCompatImageView ivSquare;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llRound;

  @NonNull
  public final LinearLayout llSquare;

  @NonNull
  public final TextView tvCancel;

  private DialogBubbleStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCircle, @NonNull AppCompatImageView ivRound,
      @NonNull AppCompatImageView ivSquare, @NonNull LinearLayout llCircle,
      @NonNull LinearLayout llRound, @NonNull LinearLayout llSquare, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivRound = ivRound;
    this.ivSquare = ivSquare;
    this.llCircle = llCircle;
    this.llRound = llRound;
    this.llSquare = llSquare;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // false here and done by addView below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_bubble_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBubbleStyleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the same error path. id always holds the
    // last id tried, so after a break it names the view that was not found: for example iv_round,
    // when iv_circle was found but iv_round was not.
    missingId: {
      id = R.id.iv_circle;
      AppCompatImageView ivCircle = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_round;
      AppCompatImageView ivRound = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.iv_square;
      AppCompatImageView ivSquare = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSquare == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = (LinearLayout) b_2.Z(id, rootView);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_round;
      LinearLayout llRound = (LinearLayout) b_2.Z(id, rootView);
      if (llRound == null) {
        break missingId;
      }

      id = R.id.ll_square;
      LinearLayout llSquare = (LinearLayout) b_2.Z(id, rootView);
      if (llSquare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogBubbleStyleBinding((LinearLayout) rootView, ivCircle, ivRound, ivSquare,
          llCircle, llRound, llSquare, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
