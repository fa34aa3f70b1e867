/*
 * Gives typed access to the views of the activity_reminder_list layout, whose root is a
 * RelativeLayout holding a SwipeRecyclerView list and several LinearLayout containers. Both
 * inflate overloads produce the root view and pass it to bind. bind resolves eight required child
 * ids in order, throws NullPointerException naming the first one that is missing, and otherwise
 * builds the binding through the private constructor.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Data binding accessor for `activity_reminder_list.xml`
 */
public final class ActivityReminderListBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView ivReminderBack;

  public final AppCompatImageView ivReminderMore;

  public final LinearLayout llReminderEmptySet;

  public final LinearLayout llReminderListEmptyContainer;

  public final LinearLayout llReminderTopContainer;

  public final LinearLayout llSetReminderBtnContainer;

  public final SwipeRecyclerView rvReminderList;

  public final AppCompatTextView tvReminderTitle;

  /**
   * Only bind calls this, after confirming that each view is non-null; the fields it sets are
   * final and never reassigned.
   */
  private ActivityReminderListBinding(RelativeLayout rootView, AppCompatImageView ivReminderBack,
      AppCompatImageView ivReminderMore, LinearLayout llReminderEmptySet,
      LinearLayout llReminderListEmptyContainer, LinearLayout llReminderTopContainer,
      LinearLayout llSetReminderBtnContainer, SwipeRecyclerView rvReminderList,
      AppCompatTextView tvReminderTitle) {
    this.rootView = rootView;
    this.ivReminderBack = ivReminderBack;
    this.ivReminderMore = ivReminderMore;
    this.llReminderEmptySet = llReminderEmptySet;
    this.llReminderListEmptyContainer = llReminderListEmptyContainer;
    this.llReminderTopContainer = llReminderTopContainer;
    this.llSetReminderBtnContainer = llSetReminderBtnContainer;
    this.rvReminderList = rvReminderList;
    this.tvReminderTitle = tvReminderTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned root is the layout's RelativeLayout and
    // not the parent. When attachToParent is true it is then added to the parent, which must
    // therefore not be null.
    View root = inflater.inflate(R.layout.activity_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed check jump straight to the error code with id still naming
   * the view that failed. The success path returns before the block ends, so the error code runs
   * only after a break.
   */
  @NonNull
  public static ActivityReminderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reminder_back;
      AppCompatImageView ivReminderBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivReminderBack == null) {
        break missingId;
      }

      id = R.id.iv_reminder_more;
      AppCompatImageView ivReminderMore = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivReminderMore == null) {
        break missingId;
      }

      id = R.id.ll_reminder_empty_set;
      LinearLayout llReminderEmptySet = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderEmptySet == null) {
        break missingId;
      }

      id = R.id.ll_reminder_list_empty_container;
      LinearLayout llReminderListEmptyContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.ll_reminder_top_container;
      LinearLayout llReminderTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_reminder_btn_container;
      LinearLayout llSetReminderBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSetReminderBtnContainer == null) {
        break missingId;
      }

      id = R.id.rv_reminder_list;
      // The layout must use SwipeRecyclerView at this id; a plain RecyclerView would fail this
      // cast with ClassCastException.
      SwipeRecyclerView rvReminderList = (SwipeRecyclerView) b_2.Z(id, rootView);
      if (rvReminderList == null) {
        break missingId;
      }

      id = R.id.tv_reminder_title;
      AppCompatTextView tvReminderTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvReminderTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all eight children are found, so a
      // root of another type throws ClassCastException here and not the missing-view error.
      return new ActivityReminderListBinding((RelativeLayout) rootView, ivReminderBack,
          ivReminderMore, llReminderEmptySet, llReminderListEmptyContainer, llReminderTopContainer,
          llSetReminderBtnContainer, rvReminderList, tvReminderTitle);
    }
    // Example: if iv_reminder_back and iv_reminder_more are found but ll_reminder_empty_set yields
    // null, id equals R.id.ll_reminder_empty_set and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
