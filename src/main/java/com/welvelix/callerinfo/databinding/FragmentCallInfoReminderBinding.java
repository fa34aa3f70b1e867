/*
 * Binds the fragment_call_info_reminder layout, whose root is a RelativeLayout, to two CardView
 * fields. inflate builds the tree and always finishes through bind. bind checks the cancel id
 * first and the save id second, then either constructs the binding with both cards or throws a
 * NullPointerException naming the first id whose b_2.Z result was null.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class FragmentCallInfoReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCallInfoReminderCancel;

  @NonNull
  public final CardView cvCallInfoReminderSave;

  private FragmentCallInfoReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCallInfoReminderCancel, @NonNull CardView cvCallInfoReminderSave) {
    this.rootView = rootView;
    this.cvCallInfoReminderCancel = cvCallInfoReminderCancel;
    this.cvCallInfoReminderSave = cvCallInfoReminderSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallInfoReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallInfoReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own RelativeLayout. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_call_info_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallInfoReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both cards are missing, only cv_call_info_reminder_cancel is reported, because it is
      // checked first.
      id = R.id.cv_call_info_reminder_cancel;
      CardView cvCallInfoReminderCancel = (CardView) b_2.Z(id, rootView);
      if (cvCallInfoReminderCancel == null) {
        break missingId;
      }

      id = R.id.cv_call_info_reminder_save;
      CardView cvCallInfoReminderSave = (CardView) b_2.Z(id, rootView);
      if (cvCallInfoReminderSave == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new FragmentCallInfoReminderBinding((RelativeLayout) rootView,
          cvCallInfoReminderCancel, cvCallInfoReminderSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
