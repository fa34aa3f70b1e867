/*
 * Gives typed access to the six views of the encryption hint layout, whose root is a LinearLayout.
 * inflate creates R.layout.fragment_encryption_hint_content and passes its root to bind. bind
 * checks each id in turn and either returns a fully populated binding or throws a
 * NullPointerException that names the first absent id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentEncryptionHintContentBinding {
  /**
   * Returned by getRoot; bind guarantees it is a LinearLayout through the cast at construction.
   */
  private final LinearLayout rootView;

  public final CardView cvEncryptionHintContentBtn;

  public final AppCompatImageView ivEncryptionHintContentArrow;

  public final AppCompatImageView ivEncryptionHintContentImg;

  public final AppCompatTextView tvEncryptionHintContentBtn;

  public final AppCompatTextView tvEncryptionHintContentMsg;

  public final AppCompatTextView tvEncryptionHintContentTitle;

  /**
   * Only bind calls this constructor, after all six views have been found non-null.
   */
  private FragmentEncryptionHintContentBinding(LinearLayout rootView,
      CardView cvEncryptionHintContentBtn, AppCompatImageView ivEncryptionHintContentArrow,
      AppCompatImageView ivEncryptionHintContentImg, AppCompatTextView tvEncryptionHintContentBtn,
      AppCompatTextView tvEncryptionHintContentMsg,
      AppCompatTextView tvEncryptionHintContentTitle) {
    this.rootView = rootView;
    this.cvEncryptionHintContentBtn = cvEncryptionHintContentBtn;
    this.ivEncryptionHintContentArrow = ivEncryptionHintContentArrow;
    this.ivEncryptionHintContentImg = ivEncryptionHintContentImg;
    this.tvEncryptionHintContentBtn = tvEncryptionHintContentBtn;
    this.tvEncryptionHintContentMsg = tvEncryptionHintContentMsg;
    this.tvEncryptionHintContentTitle = tvEncryptionHintContentTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params derived from a container.
   */
  public static FragmentEncryptionHintContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEncryptionHintContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the method returns the layout root itself; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_encryption_hint_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEncryptionHintContentBinding bind(View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Locals declared in the block vanish at a break, which is why id lives outside it and still
    // names the failing lookup.
    missingId: {
      id = R.id.cv_encryption_hint_content_btn;
      CardView cvEncryptionHintContentBtn = (CardView) b_2.Z(id, rootView);
      if (cvEncryptionHintContentBtn == null) {
        break missingId;
      }

      id = R.id.iv_encryption_hint_content_arrow;
      AppCompatImageView ivEncryptionHintContentArrow = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivEncryptionHintContentArrow == null) {
        break missingId;
      }

      id = R.id.iv_encryption_hint_content_img;
      AppCompatImageView ivEncryptionHintContentImg = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivEncryptionHintContentImg == null) {
        break missingId;
      }

      id = R.id.tv_encryption_hint_content_btn;
      AppCompatTextView tvEncryptionHintContentBtn = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvEncryptionHintContentBtn == null) {
        break missingId;
      }

      id = R.id.tv_encryption_hint_content_msg;
      AppCompatTextView tvEncryptionHintContentMsg = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvEncryptionHintContentMsg == null) {
        break missingId;
      }

      id = R.id.tv_encryption_hint_content_title;
      AppCompatTextView tvEncryptionHintContentTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvEncryptionHintContentTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentEncryptionHintContentBinding((LinearLayout) rootView,
          cvEncryptionHintContentBtn, ivEncryptionHintContentArrow, ivEncryptionHintContentImg,
          tvEncryptionHintContentBtn, tvEncryptionHintContentMsg, tvEncryptionHintContentTitle);
    }
    // The resource name has the package:id/entry form, for example ending in
    // ":id/tv_encryption_hint_content_msg" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
