/*
 * Exposes the four views of the activity_developer_online layout (back image, title bar, ThinkList
 * and title text) on a LinearLayout root. inflate creates the hierarchy and calls bind. bind
 * requires each id in turn to resolve before constructing the binding.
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

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityDeveloperOnlineBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ThinkList tlvOnline;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeveloperOnlineBinding(@NonNull LinearLayout rootView,
      ImageView ivSettingsBack, @NonNull RelativeLayout rlTitle, @NonNull ThinkList tlvOnline,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.rlTitle = rlTitle;
    this.tlvOnline = tlvOnline;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated LinearLayout root comes back and bind can cast it.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_developer_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id left at that view's id, and the remaining ids are
    // skipped.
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

      id = R.id.tlv_online;
      ThinkList tlvOnline = (ThinkList) b_2.Z(id, rootView);
      if (tlvOnline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDeveloperOnlineBinding((LinearLayout) rootView, ivSettingsBack, rlTitle, tlvOnline, tvTitle);
    }
    // Names the missing view by its resource name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
