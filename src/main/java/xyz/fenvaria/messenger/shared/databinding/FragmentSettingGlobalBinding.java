/*
 * Binds the progress bar and the four ThinkList views of fragment_setting_global, whose root is a
 * RelativeLayout. Both inflate paths go through bind, which checks the ids in order, throws naming
 * the first absent one, and otherwise constructs the binding with all five views.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentSettingGlobalBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the given root to RelativeLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbSyncData;

  @NonNull
  public final ThinkList tlFirst;

  @NonNull
  public final ThinkList tlFourth;

  @NonNull
  public final ThinkList tlSecond;

  @NonNull
  public final ThinkList tlThird;

  /**
   * The parameter order is tlFirst, tlFourth, tlSecond, tlThird, which matches the alphabetical
   * lookup order in bind rather than the numeric one; keep the two in step when editing.
   */
  private FragmentSettingGlobalBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbSyncData, @NonNull ThinkList tlFirst, @NonNull ThinkList tlFourth,
      @NonNull ThinkList tlSecond, @NonNull ThinkList tlThird) {
    this.rootView = rootView;
    this.pbSyncData = pbSyncData;
    this.tlFirst = tlFirst;
    this.tlFourth = tlFourth;
    this.tlSecond = tlSecond;
    this.tlThird = tlThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; attaching happens below by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingGlobalBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the throw, with id still naming the failed view.
    missingId: {
      id = R.id.pb_sync_data;
      ProgressBar pbSyncData = (ProgressBar) b_2.Z(id, rootView);
      if (pbSyncData == null) {
        break missingId;
      }

      id = R.id.tl_first;
      ThinkList tlFirst = (ThinkList) b_2.Z(id, rootView);
      if (tlFirst == null) {
        break missingId;
      }

      id = R.id.tl_fourth;
      ThinkList tlFourth = (ThinkList) b_2.Z(id, rootView);
      if (tlFourth == null) {
        break missingId;
      }

      id = R.id.tl_second;
      ThinkList tlSecond = (ThinkList) b_2.Z(id, rootView);
      if (tlSecond == null) {
        break missingId;
      }

      // Each id follows the same pattern of set id, cast, and break on null; a non-null view of a
      // different class throws ClassCastException instead.
      id = R.id.tl_third;
      ThinkList tlThird = (ThinkList) b_2.Z(id, rootView);
      if (tlThird == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentSettingGlobalBinding((RelativeLayout) rootView, pbSyncData, tlFirst,
          tlFourth, tlSecond, tlThird);
    }
    // The message carries the resource name of the first missing id; for example, it names
    // tl_third when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
