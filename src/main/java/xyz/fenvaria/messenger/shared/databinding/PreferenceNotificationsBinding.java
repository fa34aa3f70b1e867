/*
 * Wraps the preference_notifications layout: a LinearLayout root with a TextView for
 * channelsDisclaimer and five LinearLayout rows, all in final fields. The inflate overloads create
 * the tree and hand its root to bind, and bind can also wrap an existing tree. bind null-checks
 * the six children in a fixed order and builds the object only when every one is present. The
 * first null result ends the checks with a NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PreferenceNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelsDisclaimer;

  @NonNull
  public final LinearLayout headsUp;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final LinearLayout ringtone;

  @NonNull
  public final LinearLayout vibrate;

  @NonNull
  public final LinearLayout wakeScreen;

  /**
   * Private, so an instance exists only after bind has found all six children.
   */
  private PreferenceNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelsDisclaimer, @NonNull LinearLayout headsUp,
      @NonNull LinearLayout repeat, @NonNull LinearLayout ringtone, @NonNull LinearLayout vibrate,
      @NonNull LinearLayout wakeScreen) {
    this.rootView = rootView;
    this.channelsDisclaimer = channelsDisclaimer;
    this.headsUp = headsUp;
    this.repeat = repeat;
    this.ringtone = ringtone;
    this.vibrate = vibrate;
    this.wakeScreen = wakeScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNotificationsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Checks run channels_disclaimer, heads_up, repeat, ringtone, vibrate, wake_screen. If
    // ringtone and wake_screen are both missing, the exception names ringtone, because the break
    // skips every later check. The throw after the block is reached only through such a break.
    missingId: {
      id = R.id.channels_disclaimer;
      TextView channelsDisclaimer = (TextView) b_2.Z(id, rootView);
      if (channelsDisclaimer == null) {
        break missingId;
      }

      id = R.id.heads_up;
      // Every row after the disclaimer is cast to LinearLayout, so a row of any other view class
      // throws ClassCastException rather than taking the null path.
      LinearLayout headsUp = (LinearLayout) b_2.Z(id, rootView);
      if (headsUp == null) {
        break missingId;
      }

      id = R.id.repeat;
      LinearLayout repeat = (LinearLayout) b_2.Z(id, rootView);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.ringtone;
      LinearLayout ringtone = (LinearLayout) b_2.Z(id, rootView);
      if (ringtone == null) {
        break missingId;
      }

      id = R.id.vibrate;
      LinearLayout vibrate = (LinearLayout) b_2.Z(id, rootView);
      if (vibrate == null) {
        break missingId;
      }

      id = R.id.wake_screen;
      LinearLayout wakeScreen = (LinearLayout) b_2.Z(id, rootView);
      if (wakeScreen == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new PreferenceNotificationsBinding((LinearLayout) rootView, channelsDisclaimer,
          headsUp, repeat, ringtone, vibrate, wakeScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, if requested, is done by the explicit add
    // below.
    View root = inflater.inflate(R.layout.preference_notifications, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
