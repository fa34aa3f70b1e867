/*
 * Binds the fragment_message_call_info layout, whose LinearLayout root holds six typed children: a
 * drop-down image, three LinearLayouts and two RecyclerViews. inflate builds the tree and then
 * calls bind, so both entry points share one check path. bind looks up the six ids in a fixed
 * order through b_2.Z. The first null result skips the constructor and ends in a
 * NullPointerException carrying that id's resource name, so a returned binding never holds a null
 * field.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class FragmentMessageCallInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCallInfoDropDown;

  @NonNull
  public final LinearLayout llCallInfoAddQuickMessage;

  @NonNull
  public final LinearLayout llCallInfoQuickMessageContainer;

  @NonNull
  public final LinearLayout llCallInfoQuickMessageContentContainer;

  @NonNull
  public final RecyclerView rvCallInfoMessage;

  @NonNull
  public final RecyclerView rvCallInfoQuickMessageContent;

  /**
   * Argument order matches the order bind checks the ids in, so each local maps to the field of
   * the same name.
   */
  private FragmentMessageCallInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCallInfoDropDown,
      @NonNull LinearLayout llCallInfoAddQuickMessage,
      @NonNull LinearLayout llCallInfoQuickMessageContainer,
      @NonNull LinearLayout llCallInfoQuickMessageContentContainer,
      @NonNull RecyclerView rvCallInfoMessage,
      @NonNull RecyclerView rvCallInfoQuickMessageContent) {
    this.rootView = rootView;
    this.ivCallInfoDropDown = ivCallInfoDropDown;
    this.llCallInfoAddQuickMessage = llCallInfoAddQuickMessage;
    this.llCallInfoQuickMessageContainer = llCallInfoQuickMessageContainer;
    this.llCallInfoQuickMessageContentContainer = llCallInfoQuickMessageContentContainer;
    this.rvCallInfoMessage = rvCallInfoMessage;
    this.rvCallInfoQuickMessageContent = rvCallInfoQuickMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams for
    // parent and still return the root itself.
    View root = inflater.inflate(R.layout.fragment_message_call_info, parent, false);
    if (attachToParent) {
      // When attaching, addView runs before bind, so a failed bind leaves root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCallInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order: drop-down image, add-quick-message row, the two
      // quick-message containers, then the two lists. When several views are missing, only the
      // earliest in this order is named.
      id = R.id.iv_call_info_drop_down;
      AppCompatImageView ivCallInfoDropDown = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallInfoDropDown == null) {
        break missingId;
      }

      id = R.id.ll_call_info_add_quick_message;
      LinearLayout llCallInfoAddQuickMessage = (LinearLayout) b_2.Z(id, rootView);
      if (llCallInfoAddQuickMessage == null) {
        break missingId;
      }

      id = R.id.ll_call_info_quick_message_container;
      LinearLayout llCallInfoQuickMessageContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCallInfoQuickMessageContainer == null) {
        break missingId;
      }

      id = R.id.ll_call_info_quick_message_content_container;
      LinearLayout llCallInfoQuickMessageContentContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCallInfoQuickMessageContentContainer == null) {
        break missingId;
      }

      id = R.id.rv_call_info_message;
      RecyclerView rvCallInfoMessage = (RecyclerView) b_2.Z(id, rootView);
      if (rvCallInfoMessage == null) {
        break missingId;
      }

      id = R.id.rv_call_info_quick_message_content;
      RecyclerView rvCallInfoQuickMessageContent = (RecyclerView) b_2.Z(id, rootView);
      if (rvCallInfoQuickMessageContent == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null. The cast requires rootView to be a
      // LinearLayout.
      return new FragmentMessageCallInfoBinding((LinearLayout) rootView, ivCallInfoDropDown,
          llCallInfoAddQuickMessage, llCallInfoQuickMessageContainer,
          llCallInfoQuickMessageContentContainer, rvCallInfoMessage, rvCallInfoQuickMessageContent);
    }
    // getResourceName turns the failing int id into a readable name, for example one ending in
    // id/rv_call_info_message if that list is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
