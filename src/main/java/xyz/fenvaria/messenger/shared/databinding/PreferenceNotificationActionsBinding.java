/*
 * Wraps the preference_notification_actions layout: a LinearLayout root holding three Spinners,
 * one per action field. The inflate overloads build the tree and pass its root to bind, and bind
 * can also wrap an existing tree. bind null-checks the Spinners in a fixed order and returns the
 * object only when all three are present. Otherwise it throws a NullPointerException naming the
 * first failing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PreferenceNotificationActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner actionOne;

  @NonNull
  public final Spinner actionThree;

  @NonNull
  public final Spinner actionTwo;

  /**
   * The parameter order is one, three, two, and bind passes the Spinners in that same order, so
   * the fields line up with their ids.
   */
  private PreferenceNotificationActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner actionOne, @NonNull Spinner actionThree, @NonNull Spinner actionTwo) {
    this.rootView = rootView;
    this.actionOne = actionOne;
    this.actionThree = actionThree;
    this.actionTwo = actionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNotificationActionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Checks run action_one, action_three, action_two, which is not numeric order. So if
    // action_two and action_three are both missing, the exception names action_three. Only a break
    // reaches the code after the block, because success returns inside it.
    missingId: {
      id = R.id.action_one;
      Spinner actionOne = (Spinner) b_2.Z(id, rootView);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_three;
      Spinner actionThree = (Spinner) b_2.Z(id, rootView);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.action_two;
      Spinner actionTwo = (Spinner) b_2.Z(id, rootView);
      if (actionTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PreferenceNotificationActionsBinding((LinearLayout) rootView, actionOne,
          actionThree, actionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceNotificationActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceNotificationActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; parent only supplies layout params.
    View root = inflater.inflate(R.layout.preference_notification_actions, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
