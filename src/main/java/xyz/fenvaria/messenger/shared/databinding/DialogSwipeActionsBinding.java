/*
 * Binds the dialog_swipe_actions layout and exposes its LinearLayout root and two Spinner children
 * as final fields, built either through inflate or directly through bind. bind checks both spinner
 * IDs in order and throws, naming the first one that is absent, so an instance always holds both.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogSwipeActionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner leftToRight;

  @NonNull
  public final Spinner rightToLeft;

  private DialogSwipeActionsBinding(@NonNull LinearLayout rootView, @NonNull Spinner leftToRight,
      @NonNull Spinner rightToLeft) {
    this.rootView = rootView;
    this.leftToRight = leftToRight;
    this.rightToLeft = rightToLeft;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipeActionsBinding bind(@NonNull View rootView) {
    int id;
    // If left_to_right is absent, right_to_left is never looked up and the error names
    // left_to_right.
    missingId: {
      id = R.id.left_to_right;
      Spinner leftToRight = (Spinner) b_2.Z(id, rootView);
      if (leftToRight == null) {
        break missingId;
      }

      id = R.id.right_to_left;
      Spinner rightToLeft = (Spinner) b_2.Z(id, rootView);
      if (rightToLeft == null) {
        break missingId;
      }

      // This root cast fails with ClassCastException unless the view passed to bind is a
      // LinearLayout.
      return new DialogSwipeActionsBinding((LinearLayout) rootView, leftToRight, rightToLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
