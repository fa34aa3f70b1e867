/*
 * Wraps the activity_set_reminder layout so callers get typed, non-null references to its child
 * views instead of looking each one up. Callers start with inflate, which creates the view tree
 * and hands its root to bind. bind resolves each id in a fixed order and passes the results to the
 * private constructor, which only stores them. A binding therefore exists only when all 23 child
 * views were found with the declared types and the root is a RelativeLayout; otherwise bind throws
 * before any object is made.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.widget.wheelview.WheelView;

/**
 * Holds one reference per child view; every field is final and set only in the constructor, so a
 * binding never changes which views it points to.
 */
public final class ActivitySetReminderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to RelativeLayout only
   * after every child lookup succeeds, so a root of another type fails with ClassCastException at
   * that last step.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSetReminderCancel;

  @NonNull
  public final CardView cvSetReminderSave;

  /**
   * day, hour, min, month and year are five independent WheelView references; nothing in this
   * class links their values, so any coupling between them is left to the code that uses the
   * binding.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final AppCompatEditText etSetReminder;

  /**
   * bind casts the looked-up view to RecipientEditTextView, so a layout that declares another
   * widget class under et_set_reminder_contact fails with ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final RecipientEditTextView etSetReminderContact;

  /**
   * Only the container view is bound; any fragment placed inside it is not referenced by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fcvSetReminderContactSelectContainer;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final AppCompatImageView ivSetReminderBack;

  @NonNull
  public final AppCompatImageView ivSetReminderClearDesc;

  @NonNull
  public final AppCompatImageView ivSetReminderDelete;

  @NonNull
  public final AppCompatImageView ivSetReminderSelectContact;

  @NonNull
  public final LinearLayout llReminderDescContainer;

  @NonNull
  public final LinearLayout llSetReminderContactContainer;

  @NonNull
  public final LinearLayout llSetReminderDateContainer;

  @NonNull
  public final LinearLayout llSetReminderTopContainer;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  /**
   * Typed as a LinearLayout, so it is bound only as a container; the wheel fields are separate
   * references, not reached through it.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final AppCompatTextView tvDateTimePickerDelimiter;

  @NonNull
  public final AppCompatTextView tvSetReminderCount;

  @NonNull
  public final AppCompatTextView tvSetReminderDate;

  @NonNull
  public final AppCompatTextView tvSetReminderTitle;

  @NonNull
  public final WheelView year;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it; the constructor stores references and does no lookup or validation of its own.
   */
  private ActivitySetReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvSetReminderCancel, @NonNull CardView cvSetReminderSave,
      @NonNull WheelView day, @NonNull AppCompatEditText etSetReminder,
      @NonNull RecipientEditTextView etSetReminderContact,
      @NonNull FragmentContainerView fcvSetReminderContactSelectContainer, @NonNull WheelView hour,
      @NonNull AppCompatImageView ivSetReminderBack,
      @NonNull AppCompatImageView ivSetReminderClearDesc,
      @NonNull AppCompatImageView ivSetReminderDelete,
      @NonNull AppCompatImageView ivSetReminderSelectContact,
      @NonNull LinearLayout llReminderDescContainer,
      @NonNull LinearLayout llSetReminderContactContainer,
      @NonNull LinearLayout llSetReminderDateContainer,
      @NonNull LinearLayout llSetReminderTopContainer, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull LinearLayout timepicker,
      @NonNull AppCompatTextView tvDateTimePickerDelimiter,
      @NonNull AppCompatTextView tvSetReminderCount, @NonNull AppCompatTextView tvSetReminderDate,
      @NonNull AppCompatTextView tvSetReminderTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.cvSetReminderCancel = cvSetReminderCancel;
    this.cvSetReminderSave = cvSetReminderSave;
    this.day = day;
    this.etSetReminder = etSetReminder;
    this.etSetReminderContact = etSetReminderContact;
    this.fcvSetReminderContactSelectContainer = fcvSetReminderContactSelectContainer;
    this.hour = hour;
    this.ivSetReminderBack = ivSetReminderBack;
    this.ivSetReminderClearDesc = ivSetReminderClearDesc;
    this.ivSetReminderDelete = ivSetReminderDelete;
    this.ivSetReminderSelectContact = ivSetReminderSelectContact;
    this.llReminderDescContainer = llReminderDescContainer;
    this.llSetReminderContactContainer = llSetReminderContactContainer;
    this.llSetReminderDateContainer = llSetReminderDateContainer;
    this.llSetReminderTopContainer = llSetReminderTopContainer;
    this.min = min;
    this.month = month;
    this.timepicker = timepicker;
    this.tvDateTimePickerDelimiter = tvDateTimePickerDelimiter;
    this.tvSetReminderCount = tvSetReminderCount;
    this.tvSetReminderDate = tvSetReminderDate;
    this.tvSetReminderTitle = tvSetReminderTitle;
    this.year = year;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to attach when the binding
   * was inflated without a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no parent-derived layout
   * params and stays detached until the caller adds it.
   */
  @NonNull
  public static ActivitySetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent; parent, when given, only supplies layout params, and attaching
    // is done below by hand.
    View root = inflater.inflate(R.layout.activity_set_reminder, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. Each lookup is cast at once, so a view of the wrong
   * class throws ClassCastException instead of taking the missing-view path below.
   */
  @NonNull
  public static ActivitySetReminderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below
    // with id still holding the id being checked. Example: if cv_set_reminder_cancel resolves but
    // cv_set_reminder_save does not, id is R.id.cv_set_reminder_save when the break runs, and that
    // is the name reported.
    missingId: {
      // id is assigned before each lookup, so at every break it matches the view that was just
      // found missing.
      id = R.id.cv_set_reminder_cancel;
      CardView cvSetReminderCancel = (CardView) b_2.Z(id, rootView);
      if (cvSetReminderCancel == null) {
        break missingId;
      }

      id = R.id.cv_set_reminder_save;
      CardView cvSetReminderSave = (CardView) b_2.Z(id, rootView);
      if (cvSetReminderSave == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = (WheelView) b_2.Z(id, rootView);
      if (day == null) {
        break missingId;
      }

      id = R.id.et_set_reminder;
      AppCompatEditText etSetReminder = (AppCompatEditText) b_2.Z(id, rootView);
      if (etSetReminder == null) {
        break missingId;
      }

      id = R.id.et_set_reminder_contact;
      RecipientEditTextView etSetReminderContact = (RecipientEditTextView) b_2.Z(id, rootView);
      if (etSetReminderContact == null) {
        break missingId;
      }

      id = R.id.fcv_set_reminder_contact_select_container;
      FragmentContainerView fcvSetReminderContactSelectContainer = (FragmentContainerView) b_2.Z(id, rootView);
      if (fcvSetReminderContactSelectContainer == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = (WheelView) b_2.Z(id, rootView);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_set_reminder_back;
      AppCompatImageView ivSetReminderBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSetReminderBack == null) {
        break missingId;
      }

      id = R.id.iv_set_reminder_clear_desc;
      AppCompatImageView ivSetReminderClearDesc = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSetReminderClearDesc == null) {
        break missingId;
      }

      id = R.id.iv_set_reminder_delete;
      AppCompatImageView ivSetReminderDelete = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSetReminderDelete == null) {
        break missingId;
      }

      id = R.id.iv_set_reminder_select_contact;
      AppCompatImageView ivSetReminderSelectContact = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSetReminderSelectContact == null) {
        break missingId;
      }

      id = R.id.ll_reminder_desc_container;
      LinearLayout llReminderDescContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderDescContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_reminder_contact_container;
      LinearLayout llSetReminderContactContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSetReminderContactContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_reminder_date_container;
      LinearLayout llSetReminderDateContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSetReminderDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_reminder_top_container;
      LinearLayout llSetReminderTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSetReminderTopContainer == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = (WheelView) b_2.Z(id, rootView);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = (WheelView) b_2.Z(id, rootView);
      if (month == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = (LinearLayout) b_2.Z(id, rootView);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_date_time_picker_delimiter;
      AppCompatTextView tvDateTimePickerDelimiter = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvDateTimePickerDelimiter == null) {
        break missingId;
      }

      id = R.id.tv_set_reminder_count;
      AppCompatTextView tvSetReminderCount = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSetReminderCount == null) {
        break missingId;
      }

      id = R.id.tv_set_reminder_date;
      AppCompatTextView tvSetReminderDate = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSetReminderDate == null) {
        break missingId;
      }

      id = R.id.tv_set_reminder_title;
      AppCompatTextView tvSetReminderTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSetReminderTitle == null) {
        break missingId;
      }

      // year is the last of the 23 lookups; reaching the return below means every one of them
      // resolved to a non-null view.
      id = R.id.year;
      WheelView year = (WheelView) b_2.Z(id, rootView);
      if (year == null) {
        break missingId;
      }

      // The root cast runs only here, so a missing child is reported even when the root type is
      // also wrong.
      return new ActivitySetReminderBinding((RelativeLayout) rootView, cvSetReminderCancel,
          cvSetReminderSave, day, etSetReminder, etSetReminderContact,
          fcvSetReminderContactSelectContainer, hour, ivSetReminderBack, ivSetReminderClearDesc,
          ivSetReminderDelete, ivSetReminderSelectContact, llReminderDescContainer,
          llSetReminderContactContainer, llSetReminderDateContainer, llSetReminderTopContainer, min,
          month, timepicker, tvDateTimePickerDelimiter, tvSetReminderCount, tvSetReminderDate,
          tvSetReminderTitle, year);
    }
    // getResourceName gives the qualified package:type/entry form, so for a missing day wheel the
    // message ends in id/day.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
