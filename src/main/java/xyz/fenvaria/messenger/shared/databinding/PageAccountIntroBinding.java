/*
 * Gives typed access to the page_account_intro layout: five icon ImageViews, the try_it
 * LinearLayout and the root itself. inflate builds the tree and passes it to bind, which checks
 * the ids in order and throws on the first absent one, naming it. initialLayout is not looked up
 * at all; it is the root cast to LinearLayout, so it and getRoot return the same object.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class PageAccountIntroBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconComputer;

  public final ImageView iconNotify;

  public final ImageView iconPhone;

  public final ImageView iconTablet;

  public final ImageView iconWatch;

  /**
   * Same object as rootView, kept as its own field so callers can reach the root under this name.
   */
  public final LinearLayout initialLayout;

  public final LinearLayout tryIt;

  private PageAccountIntroBinding(LinearLayout rootView, ImageView iconComputer,
      ImageView iconNotify, ImageView iconPhone, ImageView iconTablet,
      ImageView iconWatch, LinearLayout initialLayout,
      LinearLayout tryIt) {
    this.rootView = rootView;
    this.iconComputer = iconComputer;
    this.iconNotify = iconNotify;
    this.iconPhone = iconPhone;
    this.iconTablet = iconTablet;
    this.iconWatch = iconWatch;
    this.initialLayout = initialLayout;
    this.tryIt = tryIt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageAccountIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageAccountIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_account_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageAccountIntroBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks here to the throw at the end; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.icon_computer;
      ImageView iconComputer = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (iconComputer == null) {
        break missingId;
      }

      id = R.id.icon_notify;
      ImageView iconNotify = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (iconNotify == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      ImageView iconPhone = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.icon_tablet;
      ImageView iconTablet = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (iconTablet == null) {
        break missingId;
      }

      id = R.id.icon_watch;
      ImageView iconWatch = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (iconWatch == null) {
        break missingId;
      }

      // No lookup and no null check, because the root cannot be missing. id stays at icon_watch,
      // and a failing cast here throws ClassCastException rather than the missing-view error.
      LinearLayout initialLayout = (LinearLayout) rootView;

      id = R.id.try_it;
      LinearLayout tryIt = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (tryIt == null) {
        break missingId;
      }

      return new PageAccountIntroBinding((LinearLayout) rootView, iconComputer, iconNotify,
          iconPhone, iconTablet, iconWatch, initialLayout, tryIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
