/*
 * Gives typed access to the views of the item_call_info_quick_message layout, a LinearLayout row
 * holding a check box, a send icon, a message text view and a divider. inflate builds the layout
 * and hands its root to bind, and bind can also be called on an existing view. bind asks b_2.Z for
 * the four ids in a fixed order. It returns a binding only if none is null and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

/**
 * The private constructor is reached only from bind after all four lookups succeed, so no public
 * field is ever null.
 */
public final class ItemCallInfoQuickMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCallInfo;

  @NonNull
  public final AppCompatImageView ivCallInfoSendIcon;

  @NonNull
  public final AppCompatTextView tvCallInfoQuickMessage;

  @NonNull
  public final View viewCallInfoDivider;

  private ItemCallInfoQuickMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbCallInfo, @NonNull AppCompatImageView ivCallInfoSendIcon,
      @NonNull AppCompatTextView tvCallInfoQuickMessage, @NonNull View viewCallInfoDivider) {
    this.rootView = rootView;
    this.cbCallInfo = cbCallInfo;
    this.ivCallInfoSendIcon = ivCallInfoSendIcon;
    this.tvCallInfoQuickMessage = tvCallInfoQuickMessage;
    this.viewCallInfoDivider = viewCallInfoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallInfoQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallInfoQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row itself. Passing parent still
    // lets the row's layout params match that parent.
    View root = inflater.inflate(R.layout.item_call_info_quick_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must supply
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallInfoQuickMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, the message names the view that came back null. For example, if the
    // check box and the divider are both missing, only cb_call_info is reported, since its check
    // comes first.
    missingId: {
      id = R.id.cb_call_info;
      AppCompatCheckBox cbCallInfo = (AppCompatCheckBox) b_2.Z(R.id.cb_call_info, rootView);
      if (cbCallInfo == null) {
        break missingId;
      }

      id = R.id.iv_call_info_send_icon;
      AppCompatImageView ivCallInfoSendIcon = (AppCompatImageView) b_2.Z(R.id.iv_call_info_send_icon, rootView);
      if (ivCallInfoSendIcon == null) {
        break missingId;
      }

      id = R.id.tv_call_info_quick_message;
      AppCompatTextView tvCallInfoQuickMessage = (AppCompatTextView) b_2.Z(R.id.tv_call_info_quick_message, rootView);
      if (tvCallInfoQuickMessage == null) {
        break missingId;
      }

      id = R.id.view_call_info_divider;
      View viewCallInfoDivider = b_2.Z(R.id.view_call_info_divider, rootView);
      if (viewCallInfoDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCallInfoQuickMessageBinding((LinearLayout) rootView, cbCallInfo,
          ivCallInfoSendIcon, tvCallInfoQuickMessage, viewCallInfoDivider);
    }
    // Resolves the stored numeric id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
