/*
 * Binds the reminder list row layout to typed references for its fourteen child views and its
 * ConstraintLayout root. Both inflate methods end in bind, and callers that already hold an
 * inflated row can call bind directly. bind resolves every child id in a fixed order and builds
 * the binding only when each one yields a view; otherwise it throws a NullPointerException naming
 * the first id that did not. All fields are final and set once by the private constructor, so a
 * binding can only come from bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewReminderListItemBinding implements ViewBinding {
  /**
   * Root of the row, kept private and handed out through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public child fields below is ever null in a constructed binding, because bind
   * throws before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final CircleImageView civItemReminderAvatarBgColor;

  @NonNull
  public final CircleImageView civItemReminderAvatarImage;

  @NonNull
  public final AppCompatImageView ivItemReminderAvatarPerson;

  @NonNull
  public final AppCompatImageView ivItemReminderCheckbox;

  @NonNull
  public final AppCompatImageView ivItemReminderDate;

  @NonNull
  public final AppCompatImageView ivItemReminderTime;

  @NonNull
  public final LinearLayout llReminderContainer;

  @NonNull
  public final LinearLayout llReminderListContactContainer;

  @NonNull
  public final AppCompatTextView tvItemReminderAvatarLetter;

  @NonNull
  public final AppCompatTextView tvItemReminderContactName;

  @NonNull
  public final AppCompatTextView tvItemReminderDesc;

  @NonNull
  public final AppCompatTextView tvItemReminderPerhapsTime;

  @NonNull
  public final AppCompatTextView tvItemReminderSpecificTime;

  @NonNull
  public final View viewReminderItemDivider;

  /**
   * Private so that bind is the only way in: it stores each view exactly as bind resolved it and
   * checks nothing itself.
   */
  private ViewReminderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civItemReminderAvatarBgColor,
      @NonNull CircleImageView civItemReminderAvatarImage,
      @NonNull AppCompatImageView ivItemReminderAvatarPerson,
      @NonNull AppCompatImageView ivItemReminderCheckbox,
      @NonNull AppCompatImageView ivItemReminderDate,
      @NonNull AppCompatImageView ivItemReminderTime, @NonNull LinearLayout llReminderContainer,
      @NonNull LinearLayout llReminderListContactContainer,
      @NonNull AppCompatTextView tvItemReminderAvatarLetter,
      @NonNull AppCompatTextView tvItemReminderContactName,
      @NonNull AppCompatTextView tvItemReminderDesc,
      @NonNull AppCompatTextView tvItemReminderPerhapsTime,
      @NonNull AppCompatTextView tvItemReminderSpecificTime, @NonNull View viewReminderItemDivider) {
    this.rootView = rootView;
    this.civItemReminderAvatarBgColor = civItemReminderAvatarBgColor;
    this.civItemReminderAvatarImage = civItemReminderAvatarImage;
    this.ivItemReminderAvatarPerson = ivItemReminderAvatarPerson;
    this.ivItemReminderCheckbox = ivItemReminderCheckbox;
    this.ivItemReminderDate = ivItemReminderDate;
    this.ivItemReminderTime = ivItemReminderTime;
    this.llReminderContainer = llReminderContainer;
    this.llReminderListContactContainer = llReminderListContactContainer;
    this.tvItemReminderAvatarLetter = tvItemReminderAvatarLetter;
    this.tvItemReminderContactName = tvItemReminderContactName;
    this.tvItemReminderDesc = tvItemReminderDesc;
    this.tvItemReminderPerhapsTime = tvItemReminderPerhapsTime;
    this.tvItemReminderSpecificTime = tvItemReminderSpecificTime;
    this.viewReminderItemDivider = viewReminderItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ViewReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only consulted during inflation; when attachToParent is true it must be
   * non-null, because the root is then added to it by hand.
   */
  @NonNull
  public static ViewReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.view_reminder_list_item, parent, false);
    if (attachToParent) {
      // Adding the root after inflation, instead of passing true to the inflater, keeps the
      // returned view the row root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReminderListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.civ_item_reminder_avatar_bg_color;
      // Each step first stores the id and only then tests the result, so on a break id still names
      // the view that failed; for example, if only the avatar image is absent, the first check
      // passes, the second breaks, and the message names civ_item_reminder_avatar_image.
      CircleImageView civItemReminderAvatarBgColor = (CircleImageView) b_2.Z(id, rootView);
      if (civItemReminderAvatarBgColor == null) {
        break missingId;
      }

      id = R.id.civ_item_reminder_avatar_image;
      CircleImageView civItemReminderAvatarImage = (CircleImageView) b_2.Z(id, rootView);
      if (civItemReminderAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_item_reminder_avatar_person;
      AppCompatImageView ivItemReminderAvatarPerson = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivItemReminderAvatarPerson == null) {
        break missingId;
      }

      id = R.id.iv_item_reminder_checkbox;
      AppCompatImageView ivItemReminderCheckbox = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivItemReminderCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_item_reminder_date;
      AppCompatImageView ivItemReminderDate = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivItemReminderDate == null) {
        break missingId;
      }

      id = R.id.iv_item_reminder_time;
      AppCompatImageView ivItemReminderTime = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivItemReminderTime == null) {
        break missingId;
      }

      id = R.id.ll_reminder_container;
      LinearLayout llReminderContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderContainer == null) {
        break missingId;
      }

      id = R.id.ll_reminder_list_contact_container;
      LinearLayout llReminderListContactContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llReminderListContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_avatar_letter;
      AppCompatTextView tvItemReminderAvatarLetter = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvItemReminderAvatarLetter == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_contact_name;
      AppCompatTextView tvItemReminderContactName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvItemReminderContactName == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_desc;
      AppCompatTextView tvItemReminderDesc = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvItemReminderDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_perhaps_time;
      AppCompatTextView tvItemReminderPerhapsTime = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvItemReminderPerhapsTime == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder_specific_time;
      AppCompatTextView tvItemReminderSpecificTime = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvItemReminderSpecificTime == null) {
        break missingId;
      }

      id = R.id.view_reminder_item_divider;
      // The divider is kept as a plain View, so this is the one lookup in the block with no cast.
      View viewReminderItemDivider = b_2.Z(id, rootView);
      if (viewReminderItemDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the argument order must match the
      // constructor's parameter order, since several neighbours share a type and a swap would
      // still compile.
      return new ViewReminderListItemBinding((ConstraintLayout) rootView,
          civItemReminderAvatarBgColor, civItemReminderAvatarImage, ivItemReminderAvatarPerson,
          ivItemReminderCheckbox, ivItemReminderDate, ivItemReminderTime, llReminderContainer,
          llReminderListContactContainer, tvItemReminderAvatarLetter, tvItemReminderContactName,
          tvItemReminderDesc, tvItemReminderPerhapsTime, tvItemReminderSpecificTime,
          viewReminderItemDivider);
    }
    // Runs only after a break, turning the kept numeric id into its full resource name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers fail at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
