/*
 * Binds the fragment_reminder_call_info layout, a RelativeLayout root, to eleven child views:
 * cancel and save controls, an edit field, three LinearLayout containers, two RelativeLayout
 * containers, a RecyclerView and two text views. inflate produces the tree and always routes it
 * into bind. bind checks the eleven ids one by one through b_2.Z and calls the private constructor
 * only when none of them gives null. Otherwise the id held at the break is turned into a resource
 * name inside a NullPointerException, so a partly filled binding is never returned.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class FragmentReminderCallInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCallerReminderCancel;

  /**
   * Typed as LinearLayout even though its name starts with cv like the CardView above. This type
   * follows the cast in bind, so the view with id cv_caller_reminder_save must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout cvCallerReminderSave;

  @NonNull
  public final AppCompatEditText etCallerReminder;

  @NonNull
  public final LinearLayout llCallerReminderBtnContainer;

  @NonNull
  public final LinearLayout llCallerReminderDateContainer;

  @NonNull
  public final LinearLayout llCallerReminderDescContainer;

  @NonNull
  public final RelativeLayout rlCallerReminderListContainer;

  @NonNull
  public final RelativeLayout rlCallerReminderSetContainer;

  @NonNull
  public final RecyclerView rvCallReminderList;

  @NonNull
  public final AppCompatTextView tvCallerReminderCount;

  @NonNull
  public final AppCompatTextView tvCallerReminderDate;

  /**
   * Parameters follow the alphabetical order of the layout ids, which is also the order of the
   * lookups in bind.
   */
  private FragmentReminderCallInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCallerReminderCancel, @NonNull LinearLayout cvCallerReminderSave,
      @NonNull AppCompatEditText etCallerReminder,
      @NonNull LinearLayout llCallerReminderBtnContainer,
      @NonNull LinearLayout llCallerReminderDateContainer,
      @NonNull LinearLayout llCallerReminderDescContainer,
      @NonNull RelativeLayout rlCallerReminderListContainer,
      @NonNull RelativeLayout rlCallerReminderSetContainer,
      @NonNull RecyclerView rvCallReminderList,
      @NonNull AppCompatTextView tvCallerReminderCount,
      @NonNull AppCompatTextView tvCallerReminderDate) {
    this.rootView = rootView;
    this.cvCallerReminderCancel = cvCallerReminderCancel;
    this.cvCallerReminderSave = cvCallerReminderSave;
    this.etCallerReminder = etCallerReminder;
    this.llCallerReminderBtnContainer = llCallerReminderBtnContainer;
    this.llCallerReminderDateContainer = llCallerReminderDateContainer;
    this.llCallerReminderDescContainer = llCallerReminderDescContainer;
    this.rlCallerReminderListContainer = rlCallerReminderListContainer;
    this.rlCallerReminderSetContainer = rlCallerReminderSetContainer;
    this.rvCallReminderList = rvCallReminderList;
    this.tvCallerReminderCount = tvCallerReminderCount;
    this.tvCallerReminderDate = tvCallerReminderDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the RelativeLayout itself; parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_reminder_call_info, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderCallInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order. If both cancel and save are missing, only
      // cv_caller_reminder_cancel appears in the exception.
      id = R.id.cv_caller_reminder_cancel;
      CardView cvCallerReminderCancel = (CardView) b_2.Z(id, rootView);
      if (cvCallerReminderCancel == null) {
        break missingId;
      }

      id = R.id.cv_caller_reminder_save;
      // The cast is to LinearLayout, not CardView, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      LinearLayout cvCallerReminderSave = (LinearLayout) b_2.Z(id, rootView);
      if (cvCallerReminderSave == null) {
        break missingId;
      }

      id = R.id.et_caller_reminder;
      AppCompatEditText etCallerReminder = (AppCompatEditText) b_2.Z(id, rootView);
      if (etCallerReminder == null) {
        break missingId;
      }

      id = R.id.ll_caller_reminder_btn_container;
      LinearLayout llCallerReminderBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCallerReminderBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_caller_reminder_date_container;
      LinearLayout llCallerReminderDateContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCallerReminderDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_caller_reminder_desc_container;
      LinearLayout llCallerReminderDescContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCallerReminderDescContainer == null) {
        break missingId;
      }

      id = R.id.rl_caller_reminder_list_container;
      RelativeLayout rlCallerReminderListContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlCallerReminderListContainer == null) {
        break missingId;
      }

      id = R.id.rl_caller_reminder_set_container;
      RelativeLayout rlCallerReminderSetContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlCallerReminderSetContainer == null) {
        break missingId;
      }

      id = R.id.rv_call_reminder_list;
      RecyclerView rvCallReminderList = (RecyclerView) b_2.Z(id, rootView);
      if (rvCallReminderList == null) {
        break missingId;
      }

      id = R.id.tv_caller_reminder_count;
      AppCompatTextView tvCallerReminderCount = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCallerReminderCount == null) {
        break missingId;
      }

      id = R.id.tv_caller_reminder_date;
      AppCompatTextView tvCallerReminderDate = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCallerReminderDate == null) {
        break missingId;
      }

      // Every local is non-null at this point. The RelativeLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new FragmentReminderCallInfoBinding((RelativeLayout) rootView, cvCallerReminderCancel,
          cvCallerReminderSave, etCallerReminder, llCallerReminderBtnContainer,
          llCallerReminderDateContainer, llCallerReminderDescContainer, rlCallerReminderListContainer,
          rlCallerReminderSetContainer, rvCallReminderList, tvCallerReminderCount,
          tvCallerReminderDate);
    }
    // Example: if the first nine lookups succeed and tv_caller_reminder_count gives null, id holds
    // R.id.tv_caller_reminder_count and the message ends with id/tv_caller_reminder_count.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path the exception is created without building a binding, so no fields are set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
