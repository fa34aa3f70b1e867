/*
 * Binds the activity_simple layout, whose root is a ConstraintLayout, into four typed references:
 * an app bar, a content FrameLayout, a WhitableToolbar and a nested binding for the view at
 * view_sync_data. inflate builds the tree detached, optionally attaches it, then bind resolves the
 * ids in order and throws a NullPointerException naming the first id it cannot find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;

public final class ActivitySimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout alTitle;

  /**
   * Uses the same id name, settings_content, as a field in ActivitySettingBinding; each binding
   * resolves it only within the root it is given.
   */
  @NonNull
  public final FrameLayout settingsContent;

  @NonNull
  public final WhitableToolbar toolbar;

  @NonNull
  public final ViewSyncDataBinding viewSyncData;

  /**
   * Private so that instances come only from bind after all four lookups have succeeded.
   */
  private ActivitySimpleBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout alTitle,
      @NonNull FrameLayout settingsContent, @NonNull WhitableToolbar toolbar,
      @NonNull ViewSyncDataBinding viewSyncData) {
    this.rootView = rootView;
    this.alTitle = alTitle;
    this.settingsContent = settingsContent;
    this.toolbar = toolbar;
    this.viewSyncData = viewSyncData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching so the layout's own root comes back; attaching, if
    // asked, happens below.
    View root = inflater.inflate(R.layout.activity_simple, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Any break skips the return and reaches the throw with id set to the view that was being
    // looked up, e.g. R.id.toolbar when only the toolbar is absent.
    missingId: {
      id = R.id.al_title;
      AppBarLayout alTitle = (AppBarLayout) b_2.Z(id, rootView);
      if (alTitle == null) {
        break missingId;
      }

      id = R.id.settings_content;
      FrameLayout settingsContent = (FrameLayout) b_2.Z(id, rootView);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WhitableToolbar toolbar = (WhitableToolbar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_sync_data;
      View viewSyncData = b_2.Z(id, rootView);
      if (viewSyncData == null) {
        break missingId;
      }
      // The include root is wrapped in its own binding before the constructor runs, so the field
      // never holds the bare view.
      ViewSyncDataBinding bindingViewSyncData = ViewSyncDataBinding.bind(viewSyncData);

      // The ConstraintLayout cast comes last, after every child lookup has succeeded.
      return new ActivitySimpleBinding((ConstraintLayout) rootView, alTitle, settingsContent,
          toolbar, bindingViewSyncData);
    }
    // The qualified resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
