/*
 * Binds the dialog_fragment_encryption_hint layout to an object holding its LinearLayout root, a
 * close image view and a ViewPager2. inflate creates the view tree and passes its root to bind,
 * which checks both children before constructing the object, so an instance exists only when both
 * are non-null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentEncryptionHintBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEncryptionHintClose;

  @NonNull
  public final ViewPager2 vpEncryptionHint;

  private DialogFragmentEncryptionHintBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEncryptionHintClose, @NonNull ViewPager2 vpEncryptionHint) {
    this.rootView = rootView;
    this.ivEncryptionHintClose = ivEncryptionHintClose;
    this.vpEncryptionHint = vpEncryptionHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEncryptionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so the root, not parent, is returned; parent only contributes
   * layout params and is then attached via addView when attachToParent is true, which needs parent
   * non-null.
   */
  @NonNull
  public static DialogFragmentEncryptionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_encryption_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEncryptionHintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Break target for a null child: control jumps to the throw, where id still names the view
    // that failed, iv_encryption_hint_close if the first check fails, vp_encryption_hint if only
    // the second does.
    missingId: {
      id = R.id.iv_encryption_hint_close;
      AppCompatImageView ivEncryptionHintClose = (AppCompatImageView) b_2.Z(
          id, rootView);
      if (ivEncryptionHintClose == null) {
        break missingId;
      }

      id = R.id.vp_encryption_hint;
      ViewPager2 vpEncryptionHint = (ViewPager2) b_2.Z(id, rootView);
      if (vpEncryptionHint == null) {
        break missingId;
      }

      return new DialogFragmentEncryptionHintBinding((LinearLayout) rootView,
          ivEncryptionHintClose, vpEncryptionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
