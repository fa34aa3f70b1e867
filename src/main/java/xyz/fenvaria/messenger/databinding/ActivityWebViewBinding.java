/*
 * Exposes the activity_web_view layout as a RelativeLayout root with an icon, a top container, a
 * title text and a web view. Calls go from inflate to bind, which resolves the four children in
 * order and builds the binding only when all are present. If a child is missing, bind throws a
 * NullPointerException naming its ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.view.ThWebView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  /**
   * Typed as ThWebView, so bind casts to that class and fails with ClassCastException if the
   * webView entry is another view type.
   */
  @NonNull
  public final ThWebView webView;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSettingIcon, @NonNull LinearLayout llTopContainer,
      @NonNull AppCompatTextView tvSettingTitle, @NonNull ThWebView webView) {
    this.rootView = rootView;
    this.ivSettingIcon = ivSettingIcon;
    this.llTopContainer = llTopContainer;
    this.tvSettingTitle = tvSettingTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the new root for bind; the parent, if
    // any, only lends layout params.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // When attachToParent is true, parent is dereferenced here and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // For example, if only the webView child is missing, the three earlier checks pass, and id
    // holds R.id.webView when the block breaks.
    missingId: {
      id = R.id.iv_setting_icon;
      AppCompatImageView ivSettingIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppCompatTextView tvSettingTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      ThWebView webView = (ThWebView) b_2.Z(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top view is a RelativeLayout.
      return new ActivityWebViewBinding((RelativeLayout) rootView, ivSettingIcon, llTopContainer,
          tvSettingTitle, webView);
    }
    // The integer ID becomes a package:type/entry string, so the exception message names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
