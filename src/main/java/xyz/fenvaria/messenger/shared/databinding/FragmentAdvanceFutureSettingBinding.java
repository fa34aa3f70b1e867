/*
 * Binds the fragment_advance_future_setting layout, a LinearLayout root with a single ThinkList
 * child. Both inflate overloads funnel into bind, which returns a binding only when that child is
 * present and otherwise throws a NullPointerException naming its id.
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

public final class FragmentAdvanceFutureSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlAdvancedSetting;

  /**
   * Only bind calls this constructor, and only after the ThinkList lookup has returned non-null.
   */
  private FragmentAdvanceFutureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlAdvancedSetting) {
    this.rootView = rootView;
    this.tlAdvancedSetting = tlAdvancedSetting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvanceFutureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params while attach stays false; the view is
   * added afterwards only on request, and a null parent with attachToParent true throws at
   * addView.
   */
  @NonNull
  public static FragmentAdvanceFutureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advance_future_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvanceFutureSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tl_advanced_setting;
      ThinkList tlAdvancedSetting = (ThinkList) DpConverter.findChildViewById(id, rootView);
      if (tlAdvancedSetting == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new FragmentAdvanceFutureSettingBinding((LinearLayout) rootView, tlAdvancedSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
