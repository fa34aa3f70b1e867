/*
 * Binds the activity_inside_landing_splash layout, whose RelativeLayout root holds an app-name
 * text, a logo, a waiting RelativeLayout and a ProgressBar. inflate builds the hierarchy and hands
 * its root to bind. bind checks the four ids in order and constructs the binding only if all
 * resolve, so every field is non-null afterwards.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityInsideLandingSplashBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appNameTv;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutWaitLoading;

  @NonNull
  public final ProgressBar pbWaitReady;

  /**
   * Private; reached only from bind once all four views were found.
   */
  private ActivityInsideLandingSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appNameTv, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutWaitLoading, @NonNull ProgressBar pbWaitReady) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.ivLogo = ivLogo;
    this.layoutWaitLoading = layoutWaitLoading;
    this.pbWaitReady = pbWaitReady;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsideLandingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsideLandingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the RelativeLayout root is returned for bind to cast. When
    // attachToParent is true, the non-null parent receives it through addView.
    View root = inflater.inflate(R.layout.activity_inside_landing_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsideLandingSplashBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, a missing pb_wait_ready reports
    // that id after the other three were found.
    missingId: {
      id = R.id.app_name_tv;
      AppCompatTextView appNameTv = (AppCompatTextView) b_2.Z(id, rootView);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) b_2.Z(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_wait_loading;
      RelativeLayout layoutWaitLoading = (RelativeLayout) b_2.Z(id, rootView);
      if (layoutWaitLoading == null) {
        break missingId;
      }

      id = R.id.pb_wait_ready;
      ProgressBar pbWaitReady = (ProgressBar) b_2.Z(id, rootView);
      if (pbWaitReady == null) {
        break missingId;
      }

      // rootView is cast unchecked, so any root other than a RelativeLayout throws
      // ClassCastException.
      return new ActivityInsideLandingSplashBinding((RelativeLayout) rootView, appNameTv, ivLogo, layoutWaitLoading, pbWaitReady);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
