/*
 * Binds the LinearLayout root of fragment_notification_setting and its two ThinkList children,
 * tl_notification_setting_custom and tl_notification_setting_test. inflate creates the tree, adds
 * it to parent only when attachToParent is true, and delegates to bind. bind resolves the two ids
 * in order and constructs the binding only when both come back non-null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentNotificationSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlNotificationSettingCustom;

  @NonNull
  public final ThinkList tlNotificationSettingTest;

  private FragmentNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlNotificationSettingCustom,
      @NonNull ThinkList tlNotificationSettingTest) {
    this.rootView = rootView;
    this.tlNotificationSettingCustom = tlNotificationSettingCustom;
    this.tlNotificationSettingTest = tlNotificationSettingTest;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers can use layout-specific
   * methods without a cast.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If only tl_notification_setting_test is absent, this first lookup passes, the second
      // breaks, and the error names tl_notification_setting_test.
      id = R.id.tl_notification_setting_custom;
      ThinkList tlNotificationSettingCustom = (ThinkList) b_2.Z(id, rootView);
      if (tlNotificationSettingCustom == null) {
        break missingId;
      }

      id = R.id.tl_notification_setting_test;
      ThinkList tlNotificationSettingTest = (ThinkList) b_2.Z(id, rootView);
      if (tlNotificationSettingTest == null) {
        break missingId;
      }

      return new FragmentNotificationSettingBinding((LinearLayout) rootView,
          tlNotificationSettingCustom, tlNotificationSettingTest);
    }
    // id still holds the id of the failed lookup, since nothing changes it between the break and
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
