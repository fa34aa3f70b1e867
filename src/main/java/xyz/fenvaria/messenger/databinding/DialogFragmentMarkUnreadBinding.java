/*
 * Wraps the dialog_fragment_mark_unread layout, whose root is a TopRoundedFrameLayout, in an
 * object exposing two image views and two text views. inflate builds the view tree and forwards
 * its root to bind; bind checks the four children in order and either returns a holder with all of
 * them non-null or throws naming the first one that came back null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvelix.ui.view.TopRoundedFrameLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentMarkUnreadBinding {
  /**
   * Typed as TopRoundedFrameLayout, so bind's cast fails with ClassCastException if the layout's
   * root is any other class.
   */
  @NonNull
  private final TopRoundedFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivMarkUnreadClose;

  @NonNull
  public final AppCompatImageView ivMarkUnreadTop;

  @NonNull
  public final AppCompatTextView tvMarkUnreadDetail;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessage;

  private DialogFragmentMarkUnreadBinding(@NonNull TopRoundedFrameLayout rootView,
      @NonNull AppCompatImageView ivMarkUnreadClose, @NonNull AppCompatImageView ivMarkUnreadTop,
      @NonNull AppCompatTextView tvMarkUnreadDetail,
      @NonNull AppCompatTextView tvMarkUnreadMessage) {
    this.rootView = rootView;
    this.ivMarkUnreadClose = ivMarkUnreadClose;
    this.ivMarkUnreadTop = ivMarkUnreadTop;
    this.tvMarkUnreadDetail = tvMarkUnreadDetail;
    this.tvMarkUnreadMessage = tvMarkUnreadMessage;
  }

  @NonNull
  public TopRoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarkUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and calling addView afterwards keeps the inflated root as the
   * value passed to bind; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogFragmentMarkUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_mark_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarkUnreadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null check's break lands after this block; for instance, if the close and top icons are
    // non-null but the detail text is null, the exception names tv_mark_unread_detail and
    // tv_mark_unread_message is never checked.
    missingId: {
      id = R.id.iv_mark_unread_close;
      AppCompatImageView ivMarkUnreadClose = (AppCompatImageView) b_2.Z(
          id, rootView);
      if (ivMarkUnreadClose == null) {
        break missingId;
      }

      id = R.id.iv_mark_unread_top;
      AppCompatImageView ivMarkUnreadTop = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMarkUnreadTop == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_detail;
      AppCompatTextView tvMarkUnreadDetail = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadDetail == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message;
      AppCompatTextView tvMarkUnreadMessage = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessage == null) {
        break missingId;
      }

      return new DialogFragmentMarkUnreadBinding((TopRoundedFrameLayout) rootView,
          ivMarkUnreadClose, ivMarkUnreadTop, tvMarkUnreadDetail, tvMarkUnreadMessage);
    }
    // getResourceName is used so the message shows the id's resource name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
