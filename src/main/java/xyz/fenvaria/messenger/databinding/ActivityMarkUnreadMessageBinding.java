/*
 * Holds typed references to the mark-unread-message screen's views: a ConstraintLayout root with a
 * fragment container, a FrameLayout, a back image, two LinearLayouts, a RecyclerView, two text
 * views and a plain View. Either inflate overload loads the layout and passes its root to bind.
 * bind looks up each child ID in a fixed order and fails on the first one that yields null. bind
 * can also be called directly on a root inflated elsewhere. The private constructor is reached
 * only from bind, so every instance has all ten references set.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityMarkUnreadMessageBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvMarkUnreadMessageContainer;

  @NonNull
  public final FrameLayout flMarkUnreadMessageMask;

  @NonNull
  public final AppCompatImageView ivMarkUnreadMessageBack;

  @NonNull
  public final LinearLayout llMarkUnreadMessagePlaceholder;

  @NonNull
  public final LinearLayout llMarkUnreadMessageTopBar;

  @NonNull
  public final RecyclerView rvMarkUnreadMessage;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessageClean;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessageTitle;

  @NonNull
  public final View vMarkUnreadMessageDivider;

  private ActivityMarkUnreadMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvMarkUnreadMessageContainer,
      @NonNull FrameLayout flMarkUnreadMessageMask,
      @NonNull AppCompatImageView ivMarkUnreadMessageBack,
      @NonNull LinearLayout llMarkUnreadMessagePlaceholder,
      @NonNull LinearLayout llMarkUnreadMessageTopBar,
      @NonNull RecyclerView rvMarkUnreadMessage,
      @NonNull AppCompatTextView tvMarkUnreadMessageClean,
      @NonNull AppCompatTextView tvMarkUnreadMessageTitle,
      @NonNull View vMarkUnreadMessageDivider) {
    this.rootView = rootView;
    this.fcvMarkUnreadMessageContainer = fcvMarkUnreadMessageContainer;
    this.flMarkUnreadMessageMask = flMarkUnreadMessageMask;
    this.ivMarkUnreadMessageBack = ivMarkUnreadMessageBack;
    this.llMarkUnreadMessagePlaceholder = llMarkUnreadMessagePlaceholder;
    this.llMarkUnreadMessageTopBar = llMarkUnreadMessageTopBar;
    this.rvMarkUnreadMessage = rvMarkUnreadMessage;
    this.tvMarkUnreadMessageClean = tvMarkUnreadMessageClean;
    this.tvMarkUnreadMessageTitle = tvMarkUnreadMessageTitle;
    this.vMarkUnreadMessageDivider = vMarkUnreadMessageDivider;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent, yet
    // returns the root itself rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_mark_unread_message, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkUnreadMessageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each break leaves this block and skips the return, going to the throw below; lookups run in
    // the listed order and stop at the first null.
    missingId: {
      id = R.id.fcv_mark_unread_message_container;
      // A view of the wrong class under this ID fails the cast with ClassCastException instead of
      // reaching the null check.
      FragmentContainerView fcvMarkUnreadMessageContainer = (FragmentContainerView) b_2.Z(id, rootView);
      if (fcvMarkUnreadMessageContainer == null) {
        break missingId;
      }

      id = R.id.fl_mark_unread_message_mask;
      FrameLayout flMarkUnreadMessageMask = (FrameLayout) b_2.Z(id, rootView);
      if (flMarkUnreadMessageMask == null) {
        break missingId;
      }

      id = R.id.iv_mark_unread_message_back;
      AppCompatImageView ivMarkUnreadMessageBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMarkUnreadMessageBack == null) {
        break missingId;
      }

      id = R.id.ll_mark_unread_message_placeholder;
      LinearLayout llMarkUnreadMessagePlaceholder = (LinearLayout) b_2.Z(id, rootView);
      if (llMarkUnreadMessagePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_mark_unread_message_top_bar;
      LinearLayout llMarkUnreadMessageTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llMarkUnreadMessageTopBar == null) {
        break missingId;
      }

      id = R.id.rv_mark_unread_message;
      RecyclerView rvMarkUnreadMessage = (RecyclerView) b_2.Z(id, rootView);
      if (rvMarkUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message_clean;
      AppCompatTextView tvMarkUnreadMessageClean = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessageClean == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message_title;
      AppCompatTextView tvMarkUnreadMessageTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessageTitle == null) {
        break missingId;
      }

      id = R.id.v_mark_unread_message_divider;
      View vMarkUnreadMessageDivider = b_2.Z(id, rootView);
      if (vMarkUnreadMessageDivider == null) {
        break missingId;
      }

      // The root cast runs only after all nine children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMarkUnreadMessageBinding((ConstraintLayout) rootView,
          fcvMarkUnreadMessageContainer, flMarkUnreadMessageMask, ivMarkUnreadMessageBack,
          llMarkUnreadMessagePlaceholder, llMarkUnreadMessageTopBar, rvMarkUnreadMessage,
          tvMarkUnreadMessageClean, tvMarkUnreadMessageTitle, vMarkUnreadMessageDivider);
    }
    // Example: if the back image is absent, id still equals R.id.iv_mark_unread_message_back, and
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
