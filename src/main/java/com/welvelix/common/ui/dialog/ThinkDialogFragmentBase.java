/*
 * Base DialogFragment that applies a no-frame dialog theme in onCreate and offers static helpers
 * that change the title, message, comment or checkbox of an AlertDialog by looking up views by id.
 * emptyDialogAndDismiss lets onCreateDialog return a placeholder dialog while scheduling the
 * fragment's own removal.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import xyz.fenvaria.messenger.R;

public abstract class ThinkDialogFragmentBase extends DialogFragment {

  public static void dismissEmptyDialogSafely(ThinkDialogFragmentBase dialogFragmentBase) {
    dialogFragmentBase.dismissIfAdded();
  }

  /**
   * Returns null for any dialog that is not an AlertDialog, and when no view has the checkbox id.
   */
  public static CheckBox getCheckbox(Dialog dialog) {
    if (dialog instanceof AlertDialog) {
      return (CheckBox) dialog.findViewById(R.id.checkbox);
    }
    return null;
  }

  private int getThNoFrameDialogThemeResId(Context context) {
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(xyz.fenvaria.messenger.R.attr.thNoFrameDialogTheme, typedValue, true);
    int themeResId = typedValue.resourceId;
    // A theme without thNoFrameDialogTheme resolves to resource id 0, which falls back to the
    // ThDialogFragment style.
    return themeResId == 0 ? xyz.fenvaria.messenger.R.style.ThDialogFragment : themeResId;
  }

  private void dismissIfAdded() {
    if (getActivity() == null) {
      return;
    }
    // Skips fragments not attached to an activity; an IllegalStateException raised by the dismiss
    // is swallowed.
    if (!isAdded() || isDetached()) {
      return;
    }
    try {
      dismissAllowingStateLoss();
    } catch (IllegalStateException unused) {
    }
  }

  public static void setComment(Dialog dialog, String comment) {
    if (dialog instanceof AlertDialog) {
        TextView commentView = (TextView) dialog.findViewById(xyz.fenvaria.messenger.R.id.tv_comment);
        if (commentView != null) {
            commentView.setText(comment);
        }
    }
  }

  /**
   * Updates only tv_message; an image-title dialog shows tv_message_2, which this leaves
   * unchanged.
   */
  public static void setMessage(Dialog dialog, String message) {
      if (dialog instanceof AlertDialog) {
          TextView messageView = (TextView) dialog.findViewById(text.messenger.sms.messaging.mms.R.id.tv_message);
          if (messageView != null) {
              messageView.setText(message);
          }
    }
  }

  /**
   * Targets tv_title only, not tv_title_2 in the image-title row.
   */
  public static void setTitle(Dialog dialog, String title) {
    if (dialog instanceof AlertDialog) {
        TextView titleView = (TextView) dialog.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
  }

  public static void setTitleVisibility(Dialog dialog, int visibility) {
    if (dialog instanceof AlertDialog) {
        TextView titleView = (TextView) dialog.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }
  }

  public Dialog emptyDialogAndDismiss() {
    // The dismissal is posted to the main looper so it runs after onCreateDialog has returned the
    // empty dialog below.
    new Handler(Looper.getMainLooper()).post(() -> dismissEmptyDialogSafely(this));
    return new ThinkDialogFragment.Builder(getActivity()).create();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    FragmentActivity activityObtainActivity = getActivity();
    if (activityObtainActivity != null) {
      // Style 2 is DialogFragment.STYLE_NO_FRAME; a fragment with no activity yet keeps the
      // default style.
      setStyle(2, getThNoFrameDialogThemeResId(activityObtainActivity));
    }
  }
}
