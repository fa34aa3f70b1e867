/*
 * Gives typed access to the views of the view_contact_empty layout, whose root is a
 * RelativeLayout, along with a nested emptyView layout, an icon and a description text view.
 * inflate builds the layout and hands the root to bind, and bind also works on a root that already
 * exists. bind asks b_2.Z for three ids in turn. It returns a binding only when none is null, and
 * otherwise throws a NullPointerException naming the first failed id.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

/**
 * emptyView is a separate field from the private rootView and is obtained from its own id lookup,
 * while getRoot returns rootView.
 */
public final class ViewContactEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView noMessagesDescription;

  private ViewContactEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView noMessagesDescription) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivIcon = ivIcon;
    this.noMessagesDescription = noMessagesDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own RelativeLayout root. The
    // parent only informs its layout params.
    View root = inflater.inflate(R.layout.view_contact_empty, parent, false);
    if (attachToParent) {
      // The parent is used only when attaching, so a null parent is fine as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out here with id still holding that lookup's id. For example, if
    // iv_icon returns null, the description is never looked up and iv_icon is reported.
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(R.id.empty_view, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) b_2.Z(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      AppCompatTextView noMessagesDescription = (AppCompatTextView) b_2.Z(R.id.no_messages_description, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewContactEmptyBinding((RelativeLayout) rootView, emptyView, ivIcon,
          noMessagesDescription);
    }
    // Runs only when a lookup returned null. It converts the recorded id into a resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
