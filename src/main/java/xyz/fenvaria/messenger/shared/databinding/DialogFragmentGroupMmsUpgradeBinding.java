/*
 * Binds the dialog_fragment_group_mms_upgrade layout, whose root is a CardView, to a close icon
 * and two text views held in final fields. inflate creates the view tree and passes its root to
 * bind. bind checks the close icon, then the add text, then the cancel text, and throws a
 * NullPointerException naming the first one that comes back null.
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

public final class DialogFragmentGroupMmsUpgradeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivGroupMmsUpgradeClose;

  @NonNull
  public final AppCompatTextView tvGroupMmsUpgradeAdd;

  @NonNull
  public final AppCompatTextView tvGroupMmsUpgradeCancel;

  private DialogFragmentGroupMmsUpgradeBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivGroupMmsUpgradeClose,
      @NonNull AppCompatTextView tvGroupMmsUpgradeAdd,
      @NonNull AppCompatTextView tvGroupMmsUpgradeCancel) {
    this.rootView = rootView;
    this.ivGroupMmsUpgradeClose = ivGroupMmsUpgradeClose;
    this.tvGroupMmsUpgradeAdd = tvGroupMmsUpgradeAdd;
    this.tvGroupMmsUpgradeCancel = tvGroupMmsUpgradeCancel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGroupMmsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGroupMmsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so that the add happens
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_fragment_group_mms_upgrade, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGroupMmsUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The checks run close, add, cancel, so the first null found decides which id the exception
      // reports.
      id = R.id.iv_group_mms_upgrade_close;
      AppCompatImageView ivGroupMmsUpgradeClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivGroupMmsUpgradeClose == null) {
        break missingId;
      }

      id = R.id.tv_group_mms_upgrade_add;
      AppCompatTextView tvGroupMmsUpgradeAdd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupMmsUpgradeAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_mms_upgrade_cancel;
      AppCompatTextView tvGroupMmsUpgradeCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupMmsUpgradeCancel == null) {
        break missingId;
      }

      return new DialogFragmentGroupMmsUpgradeBinding((CardView) rootView, ivGroupMmsUpgradeClose,
          tvGroupMmsUpgradeAdd, tvGroupMmsUpgradeCancel);
    }
    // id still holds the value set just before the b_2.Z call that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
