/*
 * Binds the debug info screen: a LinearLayout root with a back image, a RelativeLayout, a title
 * text and a ThinkList from com.welvelix.common.ui.thinklist. inflate loads the layout and calls
 * bind, which checks four IDs in order and throws on the first one absent; bind can also be
 * applied to a root inflated elsewhere.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityMiscInfoDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ThinkList tlvInfos;

  @NonNull
  public final TextView tvTitle;

  private ActivityMiscInfoDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingsBack, @NonNull RelativeLayout rlTitle,
      @NonNull ThinkList tlvInfos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.rlTitle = rlTitle;
    this.tlvInfos = tlvInfos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while keeping the
    // root as the return value.
    View root = inflater.inflate(R.layout.activity_misc_info_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: ivSettingsBack, rlTitle, tlvInfos, tvTitle. A null from any of
    // them breaks out with id set to that view's ID.
    missingId: {
      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = (ImageView) b_2.Z(id, rootView);
      if (ivSettingsBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) b_2.Z(id, rootView);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tlv_infos;
      // The view under tlv_infos must be a ThinkList or a subclass for this cast to pass.
      ThinkList tlvInfos = (ThinkList) b_2.Z(id, rootView);
      if (tlvInfos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the last check before the instance is built.
      return new ActivityMiscInfoDebugBinding((LinearLayout) rootView, ivSettingsBack, rlTitle,
          tlvInfos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
