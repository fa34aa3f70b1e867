/*
 * Binds the dialog_fragment_hd_mms_introuduction layout, a CardView root with a close icon and a
 * confirm text view, into final fields. inflate creates the tree and passes it to bind, which
 * requires both b_2.Z results to be non-null. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentHdMmsIntrouductionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivHdMmsIntroductionClose;

  @NonNull
  public final AppCompatTextView tvHdMmsIntroductionConfirm;

  /**
   * Private, so both fields are set only from views that bind has already checked.
   */
  private DialogFragmentHdMmsIntrouductionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivHdMmsIntroductionClose,
      @NonNull AppCompatTextView tvHdMmsIntroductionConfirm) {
    this.rootView = rootView;
    this.ivHdMmsIntroductionClose = ivHdMmsIntroductionClose;
    this.tvHdMmsIntroductionConfirm = tvHdMmsIntroductionConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHdMmsIntrouductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHdMmsIntrouductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the inflater returns the card, not the parent, before bind casts it.
    View root = inflater.inflate(R.layout.dialog_fragment_hd_mms_introuduction, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHdMmsIntrouductionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The close icon is checked before the confirm text, so if both are absent the message names
      // the close icon.
      id = R.id.iv_hd_mms_introduction_close;
      AppCompatImageView ivHdMmsIntroductionClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivHdMmsIntroductionClose == null) {
        break missingId;
      }

      id = R.id.tv_hd_mms_introduction_confirm;
      AppCompatTextView tvHdMmsIntroductionConfirm = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvHdMmsIntroductionConfirm == null) {
        break missingId;
      }

      return new DialogFragmentHdMmsIntrouductionBinding((CardView) rootView,
          ivHdMmsIntroductionClose, tvHdMmsIntroductionConfirm);
    }
    // Reached only by a break from one of the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
