/*
 * Gives typed access to the views of the item_call_info_feature layout, whose root is a
 * ConstraintLayout holding an image view and a bottom-line view. Callers either inflate the
 * layout, which then runs bind on the new root, or call bind on a view they already have. Either
 * way a binding is made only when b_2.Z returns a non-null view for both ids. Otherwise a
 * NullPointerException names the first id that came back null.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * binding exists.
 */
public final class ItemCallInfoFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCallInfoFeatureImage;

  @NonNull
  public final View viewCallInfoFeatureBottomLine;

  private ItemCallInfoFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCallInfoFeatureImage,
      @NonNull View viewCallInfoFeatureBottomLine) {
    this.rootView = rootView;
    this.ivCallInfoFeatureImage = ivCallInfoFeatureImage;
    this.viewCallInfoFeatureBottomLine = viewCallInfoFeatureBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallInfoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a parent's layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallInfoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it. Attaching is done
    // separately below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_call_info_feature, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallInfoFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup first stores its id, then breaks out of this block on a null result, which skips
    // the return. For example, if the bottom line comes back null, id already holds
    // view_call_info_feature_bottom_line when the throw below runs.
    missingId: {
      id = R.id.iv_call_info_feature_image;
      AppCompatImageView ivCallInfoFeatureImage = (AppCompatImageView) b_2.Z(R.id.iv_call_info_feature_image, rootView);
      if (ivCallInfoFeatureImage == null) {
        break missingId;
      }

      id = R.id.view_call_info_feature_bottom_line;
      View viewCallInfoFeatureBottomLine = b_2.Z(R.id.view_call_info_feature_bottom_line, rootView);
      if (viewCallInfoFeatureBottomLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCallInfoFeatureBinding((ConstraintLayout) rootView, ivCallInfoFeatureImage,
          viewCallInfoFeatureBottomLine);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
