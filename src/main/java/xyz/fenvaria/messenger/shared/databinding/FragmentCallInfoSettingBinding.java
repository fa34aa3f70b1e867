/*
 * Holds the two ThinkList views of the fragment_call_info_setting layout under its LinearLayout
 * root. bind resolves tl_call_info_enable first and tl_call_info_setting second, and returns a
 * binding only when both are present. The inflate overloads feed a freshly inflated root into it.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentCallInfoSettingBinding {
  private final LinearLayout rootView;

  public final ThinkList tlCallInfoEnable;

  public final ThinkList tlCallInfoSetting;

  private FragmentCallInfoSettingBinding(LinearLayout rootView, ThinkList tlCallInfoEnable,
      ThinkList tlCallInfoSetting) {
    this.rootView = rootView;
    this.tlCallInfoEnable = tlCallInfoEnable;
    this.tlCallInfoSetting = tlCallInfoSetting;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If tl_call_info_enable is absent, tl_call_info_setting is not checked and the exception names
   * tl_call_info_enable; a root that is not a LinearLayout makes the final cast throw
   * ClassCastException.
   */
  public static FragmentCallInfoSettingBinding bind(View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tl_call_info_enable;
      ThinkList tlCallInfoEnable = (ThinkList) b_2.Z(id, rootView);
      if (tlCallInfoEnable == null) {
        break missingId;
      }

      id = R.id.tl_call_info_setting;
      ThinkList tlCallInfoSetting = (ThinkList) b_2.Z(id, rootView);
      if (tlCallInfoSetting == null) {
        break missingId;
      }

      return new FragmentCallInfoSettingBinding((LinearLayout) rootView, tlCallInfoEnable,
          tlCallInfoSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCallInfoSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCallInfoSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Root is created without attaching, so the parent, when given, only supplies layout params;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
