/*
 * Gives typed access to the notification_toolbar_expanded layout. The layout has a LinearLayout
 * root, three ImageViews (edit, layout, template) and three RelativeLayouts (create, main, mode).
 * The inflate overloads build the tree and pass it to bind, which must find all six children by ID
 * before it builds the binding. The checks run in a fixed order and stop at the first missing
 * child, whose resource name goes into the thrown NullPointerException. bind also works on a root
 * inflated elsewhere, provided that root is a LinearLayout.
 */
package xyz.fenvaria.messenger.shared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.fenvaria.messenger.shared.R;

public final class NotificationToolbarExpandedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolbarEdit;

  @NonNull
  public final ImageView imgToolbarLayout;

  @NonNull
  public final ImageView imgToolbarTemplate;

  @NonNull
  public final RelativeLayout rlToolbarCreate;

  @NonNull
  public final RelativeLayout rlToolbarMain;

  @NonNull
  public final RelativeLayout rlToolbarMode;

  private NotificationToolbarExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToolbarEdit, @NonNull ImageView imgToolbarLayout,
      @NonNull ImageView imgToolbarTemplate, @NonNull RelativeLayout rlToolbarCreate,
      @NonNull RelativeLayout rlToolbarMain, @NonNull RelativeLayout rlToolbarMode) {
    this.rootView = rootView;
    this.imgToolbarEdit = imgToolbarEdit;
    this.imgToolbarLayout = imgToolbarLayout;
    this.imgToolbarTemplate = imgToolbarTemplate;
    this.rlToolbarCreate = rlToolbarCreate;
    this.rlToolbarMain = rlToolbarMain;
    this.rlToolbarMode = rlToolbarMode;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NotificationToolbarExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToolbarExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_toolbar_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToolbarExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Children are checked in the order edit, layout, template, create, main, mode. For example,
    // if the three images exist but rl_toolbar_create and rl_toolbar_main are both missing, the
    // fourth check breaks with id set to rl_toolbar_create. That ID is the only one reported, and
    // the main and mode lookups never run.
    missingId: {
      id = R.id.img_toolbar_edit;
      ImageView imgToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarEdit == null) {
        break missingId;
      }

      id = R.id.img_toolbar_layout;
      ImageView imgToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLayout == null) {
        break missingId;
      }

      id = R.id.img_toolbar_template;
      ImageView imgToolbarTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarTemplate == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_create;
      RelativeLayout rlToolbarCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarCreate == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_main;
      RelativeLayout rlToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarMain == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_mode;
      RelativeLayout rlToolbarMode = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarMode == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so every field is non-null. The root still
      // has to be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationToolbarExpandedBinding((LinearLayout) rootView, imgToolbarEdit,
          imgToolbarLayout, imgToolbarTemplate, rlToolbarCreate, rlToolbarMain, rlToolbarMode);
    }
    // id is the ID of the check that failed. Turning it into a resource name gives a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
