/*
 * Inflates and binds the exit-theme-setting dialog layout, a RelativeLayout root holding four
 * TextViews for apply, content, exit and title. The inflate overloads inflate detached, attach by
 * hand when asked, and call bind. bind resolves the four views in the order apply, content, exit,
 * title and builds the binding only after all four are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that did not resolve.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogExitThemeSettingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvExitThemeSettingApply;

  @NonNull
  public final TextView tvExitThemeSettingContent;

  @NonNull
  public final TextView tvExitThemeSettingExit;

  @NonNull
  public final TextView tvExitThemeSettingTitle;

  private DialogExitThemeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvExitThemeSettingApply, @NonNull TextView tvExitThemeSettingContent,
      @NonNull TextView tvExitThemeSettingExit, @NonNull TextView tvExitThemeSettingTitle) {
    this.rootView = rootView;
    this.tvExitThemeSettingApply = tvExitThemeSettingApply;
    this.tvExitThemeSettingContent = tvExitThemeSettingContent;
    this.tvExitThemeSettingExit = tvExitThemeSettingExit;
    this.tvExitThemeSettingTitle = tvExitThemeSettingTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogExitThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, keeping
    // bind's cast to RelativeLayout valid.
    View root = inflater.inflate(R.layout.dialog_exit_theme_setting, parent, false);
    // Manual attaching requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitThemeSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The fixed order sets which id is reported; with content and title both missing, only
      // tv_exit_theme_setting_content is named because the block is left there.
      id = R.id.tv_exit_theme_setting_apply;
      TextView tvExitThemeSettingApply = b_2.Z(id, rootView);
      if (tvExitThemeSettingApply == null) {
        break missingId;
      }

      id = R.id.tv_exit_theme_setting_content;
      TextView tvExitThemeSettingContent = b_2.Z(id, rootView);
      if (tvExitThemeSettingContent == null) {
        break missingId;
      }

      id = R.id.tv_exit_theme_setting_exit;
      TextView tvExitThemeSettingExit = b_2.Z(id, rootView);
      if (tvExitThemeSettingExit == null) {
        break missingId;
      }

      id = R.id.tv_exit_theme_setting_title;
      TextView tvExitThemeSettingTitle = b_2.Z(id, rootView);
      if (tvExitThemeSettingTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order apply, content, exit, title; swapping two of
      // them would silently put same-typed TextViews into the wrong fields.
      return new DialogExitThemeSettingBinding((RelativeLayout) rootView, tvExitThemeSettingApply,
          tvExitThemeSettingContent, tvExitThemeSettingExit, tvExitThemeSettingTitle);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
