/*
 * Binds fragment_theme_setting, a LinearLayout root with a preview FrameLayout, a RecyclerView,
 * two ThinkList views and a title TextView, into final typed fields. inflate creates the tree and
 * hands it to bind. bind fetches the five children in a fixed order and constructs the binding
 * only if all are present; otherwise it throws an exception naming the first missing ID.
 * tlChatTheme and tlOtherList share a type, so they differ only by the ID each one is looked up
 * with.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentThemeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final RecyclerView rvBackgroundTemplate;

  @NonNull
  public final ThinkList tlChatTheme;

  @NonNull
  public final ThinkList tlOtherList;

  @NonNull
  public final TextView tvThemeSettingTitle;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private FragmentThemeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout preview, @NonNull RecyclerView rvBackgroundTemplate,
      @NonNull ThinkList tlChatTheme, @NonNull ThinkList tlOtherList,
      @NonNull TextView tvThemeSettingTitle) {
    this.rootView = rootView;
    this.preview = preview;
    this.rvBackgroundTemplate = rvBackgroundTemplate;
    this.tlChatTheme = tlChatTheme;
    this.tlOtherList = tlOtherList;
    this.tvThemeSettingTitle = tvThemeSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attaching is done separately so that bind receives the
    // inflated LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed, for
    // example R.id.tl_other_list if only that list is absent.
    missingId: {
      id = R.id.preview;
      FrameLayout preview = (FrameLayout) b_2.Z(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_background_template;
      RecyclerView rvBackgroundTemplate = (RecyclerView) b_2.Z(id, rootView);
      if (rvBackgroundTemplate == null) {
        break missingId;
      }

      id = R.id.tl_chat_theme;
      // Both ThinkList fields come from separate IDs. Swapping tl_chat_theme and tl_other_list
      // here would bind each field to the other view without any error.
      ThinkList tlChatTheme = (ThinkList) b_2.Z(id, rootView);
      if (tlChatTheme == null) {
        break missingId;
      }

      id = R.id.tl_other_list;
      ThinkList tlOtherList = (ThinkList) b_2.Z(id, rootView);
      if (tlOtherList == null) {
        break missingId;
      }

      id = R.id.tv_theme_setting_title;
      TextView tvThemeSettingTitle = (TextView) b_2.Z(id, rootView);
      if (tvThemeSettingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all children succeed; any other root
      // type throws ClassCastException.
      return new FragmentThemeSettingBinding((LinearLayout) rootView, preview, rvBackgroundTemplate,
          tlChatTheme, tlOtherList, tvThemeSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
