/*
 * Exposes the activity_splash layout through a RelativeLayout root and four typed child views,
 * built only after every child has been resolved by ID. Both inflate overloads lead into bind.
 * bind checks the children in a fixed order and throws a NullPointerException naming the first
 * absent ID.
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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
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
   * Called only from bind, which ensures every argument is non-null before the call.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appNameTv, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutWaitLoading, @NonNull ProgressBar pbWaitReady) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.ivLogo = ivLogo;
    this.layoutWaitLoading = layoutWaitLoading;
    this.pbWaitReady = pbWaitReady;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the new root. When a
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // With attachToParent true and a null parent, the addView call throws, so a container must be
    // passed whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed check breaks out with id still set. For example, with iv_logo missing, the message
    // names iv_logo, and the two later checks are skipped.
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

      // All four children are non-null here. The cast requires the layout's top view to be a
      // RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, appNameTv, ivLogo,
          layoutWaitLoading, pbWaitReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
