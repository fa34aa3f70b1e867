/*
 * Wraps the fragment_about_setting layout, whose LinearLayout root holds two ThinkList children.
 * inflate creates the layout, optionally adds it to a parent, and then hands the root to bind.
 * bind fetches both ThinkLists by id and builds the binding only when neither is missing.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentAboutSettingBinding {
  /**
   * The root is private and reached through getRoot; bind requires it to be a LinearLayout, or its
   * cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlAboutAppInfo;

  @NonNull
  public final ThinkList tlAboutPlatform;

  private FragmentAboutSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlAboutAppInfo, @NonNull ThinkList tlAboutPlatform) {
    this.rootView = rootView;
    this.tlAboutAppInfo = tlAboutAppInfo;
    this.tlAboutPlatform = tlAboutPlatform;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can shape layout params; attaching happens
   * afterwards. attachToParent true with a null parent fails at addView, since the parent is used
   * directly.
   */
  @NonNull
  public static FragmentAboutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tl_about_app_info is looked up first, so if both children are absent the exception names that
   * one. A view found with either id but not a ThinkList throws ClassCastException instead.
   */
  @NonNull
  public static FragmentAboutSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tl_about_app_info;
      ThinkList tlAboutAppInfo = (ThinkList) DpConverter.findChildViewById(id, rootView);
      if (tlAboutAppInfo == null) {
        break missingId;
      }

      id = R.id.tl_about_platform;
      ThinkList tlAboutPlatform = (ThinkList) DpConverter.findChildViewById(id, rootView);
      if (tlAboutPlatform == null) {
        break missingId;
      }

      return new FragmentAboutSettingBinding((LinearLayout) rootView, tlAboutAppInfo,
          tlAboutPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
