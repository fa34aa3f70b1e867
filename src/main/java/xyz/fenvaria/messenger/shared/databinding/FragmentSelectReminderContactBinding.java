/*
 * Binds the four required views of fragment_select_reminder_contact to typed fields on a
 * LinearLayout root. inflate inflates the layout and hands off to bind, which checks each id in
 * turn, throws on the first null result, and otherwise calls the private constructor once with all
 * of the views.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentSelectReminderContactBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivReminderContactBack;

  @NonNull
  public final LinearLayout llReminderContactTopContainer;

  @NonNull
  public final RecyclerView rvSelectReminderContact;

  @NonNull
  public final AppCompatTextView tvReminderContactTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentSelectReminderContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivReminderContactBack,
      @NonNull LinearLayout llReminderContactTopContainer,
      @NonNull RecyclerView rvSelectReminderContact,
      @NonNull AppCompatTextView tvReminderContactTitle) {
    this.rootView = rootView;
    this.ivReminderContactBack = ivReminderContactBack;
    this.llReminderContactTopContainer = llReminderContactTopContainer;
    this.rvSelectReminderContact = rvSelectReminderContact;
    this.tvReminderContactTitle = tvReminderContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReminderContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSelectReminderContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root rather than parent;
    // the parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_select_reminder_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReminderContactBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block falls through to the error path, with id holding the lookup that
    // failed.
    missingId: {
      // id is assigned before each lookup so that the thrown message names the first absent view;
      // for example, it names rv_select_reminder_contact if only that one is missing.
      id = R.id.iv_reminder_contact_back;
      AppCompatImageView ivReminderContactBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivReminderContactBack == null) {
        break missingId;
      }

      id = R.id.ll_reminder_contact_top_container;
      LinearLayout llReminderContactTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderContactTopContainer == null) {
        break missingId;
      }

      id = R.id.rv_select_reminder_contact;
      RecyclerView rvSelectReminderContact = (RecyclerView) b_2.Z(id, rootView);
      if (rvSelectReminderContact == null) {
        break missingId;
      }

      id = R.id.tv_reminder_contact_title;
      // A non-null view of another class at this id throws ClassCastException, not the
      // missing-view error.
      AppCompatTextView tvReminderContactTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvReminderContactTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSelectReminderContactBinding((LinearLayout) rootView,
          ivReminderContactBack, llReminderContactTopContainer, rvSelectReminderContact,
          tvReminderContactTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
