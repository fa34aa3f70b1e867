/*
 * Wraps the keep_notification_toolbar_small layout: a LinearLayout root with three ImageViews for
 * create, main and mode. inflate always inflates detached, optionally adds the root to a parent,
 * and then passes it to bind. bind looks up the three ids in order and returns a binding only when
 * all are present; otherwise it throws, naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class KeepNotificationToolbarSmallBinding {
  private final LinearLayout rootView;

  public final ImageView keepToolbarCreate;

  public final ImageView keepToolbarMain;

  public final ImageView keepToolbarMode;

  private KeepNotificationToolbarSmallBinding(LinearLayout rootView,
      ImageView keepToolbarCreate, ImageView keepToolbarMain, ImageView keepToolbarMode) {
    this.rootView = rootView;
    this.keepToolbarCreate = keepToolbarCreate;
    this.keepToolbarMain = keepToolbarMain;
    this.keepToolbarMode = keepToolbarMode;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static KeepNotificationToolbarSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepNotificationToolbarSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is never passed to the inflater, parent here only supplies layout
    // parameters for the root. Actual attachment happens in the addView call.
    View root = inflater.inflate(R.layout.keep_notification_toolbar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeepNotificationToolbarSmallBinding bind(View rootView) {
    int id;
    // If create is missing, main and mode are skipped and the error names keep_toolbar_create. If
    // only mode is missing, it names keep_toolbar_mode.
    missingId: {
      id = R.id.keep_toolbar_create;
      ImageView keepToolbarCreate = (ImageView) b_2.Z(id, rootView);
      if (keepToolbarCreate == null) {
        break missingId;
      }

      id = R.id.keep_toolbar_main;
      // The local name differs from the field keepToolbarMain, but the constructor argument order
      // puts it into that field.
      ImageView keepToolbarMainView = (ImageView) b_2.Z(id, rootView);
      if (keepToolbarMainView == null) {
        break missingId;
      }

      id = R.id.keep_toolbar_mode;
      ImageView keepToolbarMode = (ImageView) b_2.Z(id, rootView);
      if (keepToolbarMode == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a root of any other type throw ClassCastException.
      return new KeepNotificationToolbarSmallBinding((LinearLayout) rootView, keepToolbarCreate,
          keepToolbarMainView, keepToolbarMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
