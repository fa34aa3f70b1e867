/*
 * Binds the keep_notification_toolbar_expanded layout: three ImageViews and three RelativeLayouts
 * under a LinearLayout root. inflate creates the views and hands the root to bind. bind resolves
 * the six children one after another and stops at the first one that is absent. A binding is only
 * built when all six exist, and each field then keeps that same view instance for the binding's
 * lifetime.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Fields are public and final, so callers read the views directly but cannot swap them after bind.
 */
public final class KeepNotificationToolbarExpandedBinding {
  private final LinearLayout rootView;

  public final ImageView keepImgToolbarEdit;

  public final ImageView keepImgToolbarLayout;

  public final ImageView keepImgToolbarTemplate;

  public final RelativeLayout keepRlToolbarCreate;

  public final RelativeLayout keepRlToolbarMain;

  public final RelativeLayout keepRlToolbarMode;

  private KeepNotificationToolbarExpandedBinding(LinearLayout rootView,
      ImageView keepImgToolbarEdit, ImageView keepImgToolbarLayout,
      ImageView keepImgToolbarTemplate, RelativeLayout keepRlToolbarCreate,
      RelativeLayout keepRlToolbarMain, RelativeLayout keepRlToolbarMode) {
    this.rootView = rootView;
    this.keepImgToolbarEdit = keepImgToolbarEdit;
    this.keepImgToolbarLayout = keepImgToolbarLayout;
    this.keepImgToolbarTemplate = keepImgToolbarTemplate;
    this.keepRlToolbarCreate = keepRlToolbarCreate;
    this.keepRlToolbarMain = keepRlToolbarMain;
    this.keepRlToolbarMode = keepRlToolbarMode;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static KeepNotificationToolbarExpandedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepNotificationToolbarExpandedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so that the layout is always inflated detached first.
    // This lets bind run on the layout's own root either way.
    View root = inflater.inflate(R.layout.keep_notification_toolbar_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeepNotificationToolbarExpandedBinding bind(View rootView) {
    int id;
    // Lookups run in field order: edit, layout, template, create, main, mode. For example, if edit
    // and layout exist but template does not, id is left at keep_img_toolbar_template, and create,
    // main and mode are never checked.
    missingId: {
      id = R.id.keep_img_toolbar_edit;
      ImageView keepImgToolbarEdit = (ImageView) b_2.Z(id, rootView);
      if (keepImgToolbarEdit == null) {
        break missingId;
      }

      id = R.id.keep_img_toolbar_layout;
      ImageView keepImgToolbarLayout = (ImageView) b_2.Z(id, rootView);
      if (keepImgToolbarLayout == null) {
        break missingId;
      }

      id = R.id.keep_img_toolbar_template;
      ImageView keepImgToolbarTemplate = (ImageView) b_2.Z(id, rootView);
      if (keepImgToolbarTemplate == null) {
        break missingId;
      }

      id = R.id.keep_rl_toolbar_create;
      // The three RelativeLayout ids are cast to RelativeLayout, so the layout must declare them
      // as that type or a ClassCastException occurs instead of the missing-view error.
      RelativeLayout keepRlToolbarCreate = (RelativeLayout) b_2.Z(id, rootView);
      if (keepRlToolbarCreate == null) {
        break missingId;
      }

      id = R.id.keep_rl_toolbar_main;
      RelativeLayout keepRlToolbarMain = (RelativeLayout) b_2.Z(id, rootView);
      if (keepRlToolbarMain == null) {
        break missingId;
      }

      id = R.id.keep_rl_toolbar_mode;
      RelativeLayout keepRlToolbarMode = (RelativeLayout) b_2.Z(id, rootView);
      if (keepRlToolbarMode == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, which is what makes the public
      // fields non-null.
      return new KeepNotificationToolbarExpandedBinding((LinearLayout) rootView,
          keepImgToolbarEdit, keepImgToolbarLayout, keepImgToolbarTemplate, keepRlToolbarCreate,
          keepRlToolbarMain, keepRlToolbarMode);
    }
    // id still holds the last id tried, which is the one that failed, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
