/*
 * Gives typed access to the views of the item_reminder_caller_view layout, a LinearLayout row with
 * a delete icon and three text views for a description and two kinds of time. inflate creates the
 * row and immediately runs bind on it, and bind may also be called on an existing root. bind
 * checks the four ids one after another with b_2.Z. The first null result ends the checks and
 * leads to a NullPointerException carrying that id's resource name. A binding therefore exists
 * only when all four views were returned.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls, so they stay
 * non-null for the binding's lifetime.
 */
public final class ItemReminderCallerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemReminderCallerDelete;

  @NonNull
  public final AppCompatTextView tvItemReminderCallerDescribe;

  @NonNull
  public final AppCompatTextView tvItemReminderCallerPerhapsTime;

  @NonNull
  public final AppCompatTextView tvItemReminderCallerSpecificTime;

  private ItemReminderCallerViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivItemReminderCallerDelete,
      @NonNull AppCompatTextView tvItemReminderCallerDescribe,
      @NonNull AppCompatTextView tvItemReminderCallerPerhapsTime,
      @NonNull AppCompatTextView tvItemReminderCallerSpecificTime) {
    this.rootView = rootView;
    this.ivItemReminderCallerDelete = ivItemReminderCallerDelete;
    this.tvItemReminderCallerDescribe = tvItemReminderCallerDescribe;
    this.tvItemReminderCallerPerhapsTime = tvItemReminderCallerPerhapsTime;
    this.tvItemReminderCallerSpecificTime = tvItemReminderCallerSpecificTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderCallerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the row is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the row's own root. Attaching is
    // handled by the addView call below when asked for.
    View root = inflater.inflate(R.layout.item_reminder_caller_view, parent, false);
    // The parent is dereferenced only on this branch, so a null parent is allowed only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderCallerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call. The id assigned
    // just before it is then the one reported.
    missingId: {
      id = R.id.iv_item_reminder_caller_delete;
      AppCompatImageView ivItemReminderCallerDelete = (AppCompatImageView) b_2.Z(R.id.iv_item_reminder_caller_delete, rootView);
      if (ivItemReminderCallerDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_caller_describe;
      AppCompatTextView tvItemReminderCallerDescribe = (AppCompatTextView) b_2.Z(R.id.tv_item_reminder_caller_describe, rootView);
      if (tvItemReminderCallerDescribe == null) {
        break missingId;
      }

      // The two time text views are looked up separately. If both are missing, the error names
      // tv_item_reminder_caller_perhaps_time, because it is checked first.
      id = R.id.tv_item_reminder_caller_perhaps_time;
      AppCompatTextView tvItemReminderCallerPerhapsTime = (AppCompatTextView) b_2.Z(R.id.tv_item_reminder_caller_perhaps_time, rootView);
      if (tvItemReminderCallerPerhapsTime == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_caller_specific_time;
      AppCompatTextView tvItemReminderCallerSpecificTime = (AppCompatTextView) b_2.Z(R.id.tv_item_reminder_caller_specific_time, rootView);
      if (tvItemReminderCallerSpecificTime == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // before the binding is made.
      return new ItemReminderCallerViewBinding((LinearLayout) rootView,
          ivItemReminderCallerDelete, tvItemReminderCallerDescribe,
          tvItemReminderCallerPerhapsTime, tvItemReminderCallerSpecificTime);
    }
    // Only a break reaches this point, and id then holds the last id that was tried, which is the
    // one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
