/*
 * Binds two ThinkList children, tl_mms_apn and tl_mms_configuration, of a LinearLayout-rooted
 * layout inflated from fragment_mms_configuration. inflate creates the tree, adds it to a parent
 * only when attachToParent is true, and calls bind. bind checks the two ids in that order and
 * builds the binding only when both are present. A missing child makes bind throw a
 * NullPointerException naming the first absent id.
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

public final class FragmentMmsConfigurationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlMmsApn;

  @NonNull
  public final ThinkList tlMmsConfiguration;

  private FragmentMmsConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlMmsApn, @NonNull ThinkList tlMmsConfiguration) {
    this.rootView = rootView;
    this.tlMmsApn = tlMmsApn;
    this.tlMmsConfiguration = tlMmsConfiguration;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentMmsConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmsConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mms_configuration, parent, false);
    // Attaching needs a non-null parent; with a null parent this branch throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmsConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // If tl_mms_apn is missing, the break leaves the block before tl_mms_configuration is looked
    // up, so only tl_mms_apn appears in the error.
    missingId: {
      id = R.id.tl_mms_apn;
      ThinkList tlMmsApn = (ThinkList) b_2.Z(id, rootView);
      if (tlMmsApn == null) {
        break missingId;
      }

      id = R.id.tl_mms_configuration;
      ThinkList tlMmsConfiguration = (ThinkList) b_2.Z(id, rootView);
      if (tlMmsConfiguration == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentMmsConfigurationBinding((LinearLayout) rootView, tlMmsApn,
          tlMmsConfiguration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
