/*
 * Maps the views of the activity_car_bluetooth_manager layout, rooted in a LinearLayout, onto
 * fifteen typed final fields. The inflate overloads create the layout and pass its root to bind,
 * which checks each id through b_2.Z in declaration order and stops at the first null result. That
 * failure path turns the remembered id into its resource name and throws a NullPointerException.
 * Otherwise, the private constructor receives all fifteen views plus the root. bind is the only
 * route to the constructor, so each view field has been checked non-null before a binding exists.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * All fifteen views must be present in the inflated tree together; if any one is absent, for
 * instance the loading frame, bind throws rather than returning a partial binding.
 */
public final class ActivityCarBluetoothManagerBinding {
  /**
   * The root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * View: cl_car_bluetooth_manager_auto_reply
   */
  public final ConstraintLayout clCarBluetoothManagerAutoReply;

  /**
   * View: fl_auto_reply_settings_loading
   */
  public final FrameLayout flAutoReplySettingsLoading;

  /**
   * View: iv_car_bluetooth_manager_add
   */
  public final AppCompatImageView ivCarBluetoothManagerAdd;

  /**
   * View: iv_car_bluetooth_manager_arrow
   */
  public final AppCompatImageView ivCarBluetoothManagerArrow;

  /**
   * View: iv_car_bluetooth_manager_back
   */
  public final AppCompatImageView ivCarBluetoothManagerBack;

  /**
   * View: ll_car_bluetooth_manager_add
   */
  public final LinearLayout llCarBluetoothManagerAdd;

  /**
   * View: ll_car_bluetooth_manager_list_empty_container
   */
  public final LinearLayout llCarBluetoothManagerListEmptyContainer;

  /**
   * View: ll_car_bluetooth_manager_top_bar
   */
  public final LinearLayout llCarBluetoothManagerTopBar;

  /**
   * View: rv_car_bluetooth_manager_list
   */
  public final RecyclerView rvCarBluetoothManagerList;

  /**
   * View: sw_auto_reply_settings_status
   */
  public final SwitchCompat swAutoReplySettingsStatus;

  /**
   * View: tv_auto_reply_settings_status_title
   */
  public final AppCompatTextView tvAutoReplySettingsStatusTitle;

  /**
   * View: tv_car_bluetooth_manager_add
   */
  public final AppCompatTextView tvCarBluetoothManagerAdd;

  /**
   * View: tv_car_bluetooth_manager_message_name
   */
  public final AppCompatTextView tvCarBluetoothManagerMessageName;

  /**
   * View: tv_car_bluetooth_manager_message_value
   */
  public final AppCompatTextView tvCarBluetoothManagerMessageValue;

  /**
   * View: tv_car_bluetooth_manager_title
   */
  public final AppCompatTextView tvCarBluetoothManagerTitle;

  /**
   * Parameter order mirrors the field order and the argument list in bind. Several parameters
   * share a type (four LinearLayouts counting the root, five AppCompatTextViews, three
   * AppCompatImageViews), so swapping two of them would still compile but bind the wrong view.
   */
  private ActivityCarBluetoothManagerBinding(
    LinearLayout rootView,
    ConstraintLayout clCarBluetoothManagerAutoReply,
    FrameLayout flAutoReplySettingsLoading,
    AppCompatImageView ivCarBluetoothManagerAdd,
    AppCompatImageView ivCarBluetoothManagerArrow,
    AppCompatImageView ivCarBluetoothManagerBack,
    LinearLayout llCarBluetoothManagerAdd,
    LinearLayout llCarBluetoothManagerListEmptyContainer,
    LinearLayout llCarBluetoothManagerTopBar,
    RecyclerView rvCarBluetoothManagerList,
    SwitchCompat swAutoReplySettingsStatus,
    AppCompatTextView tvAutoReplySettingsStatusTitle,
    AppCompatTextView tvCarBluetoothManagerAdd,
    AppCompatTextView tvCarBluetoothManagerMessageName,
    AppCompatTextView tvCarBluetoothManagerMessageValue,
    AppCompatTextView tvCarBluetoothManagerTitle
  ) {
    this.rootView = rootView;
    this.clCarBluetoothManagerAutoReply = clCarBluetoothManagerAutoReply;
    this.flAutoReplySettingsLoading = flAutoReplySettingsLoading;
    this.ivCarBluetoothManagerAdd = ivCarBluetoothManagerAdd;
    this.ivCarBluetoothManagerArrow = ivCarBluetoothManagerArrow;
    this.ivCarBluetoothManagerBack = ivCarBluetoothManagerBack;
    this.llCarBluetoothManagerAdd = llCarBluetoothManagerAdd;
    this.llCarBluetoothManagerListEmptyContainer = llCarBluetoothManagerListEmptyContainer;
    this.llCarBluetoothManagerTopBar = llCarBluetoothManagerTopBar;
    this.rvCarBluetoothManagerList = rvCarBluetoothManagerList;
    this.swAutoReplySettingsStatus = swAutoReplySettingsStatus;
    this.tvAutoReplySettingsStatusTitle = tvAutoReplySettingsStatusTitle;
    this.tvCarBluetoothManagerAdd = tvCarBluetoothManagerAdd;
    this.tvCarBluetoothManagerMessageName = tvCarBluetoothManagerMessageName;
    this.tvCarBluetoothManagerMessageValue = tvCarBluetoothManagerMessageValue;
    this.tvCarBluetoothManagerTitle = tvCarBluetoothManagerTitle;
  }

  /**
   * Returns the root passed to bind, which was cast to LinearLayout there.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-derived layout
   * parameters.
   */
  public static ActivityCarBluetoothManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null because it receives addView; when
   * false, the parent is only consulted by the inflater.
   */
  public static ActivityCarBluetoothManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because LayoutInflater would
    // otherwise return the parent instead of the layout root, and bind must receive the layout
    // root.
    View root = inflater.inflate(R.layout.activity_car_bluetooth_manager, parent, false);
    // Adding after inflation gives the same tree as inflating attached, while keeping a handle on
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException from bind, and at that point the
    // root may already have been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; all fifteen lookups run before the final
   * cast, so a root of another type throws ClassCastException only at the end.
   */
  public static ActivityCarBluetoothManagerBinding bind(View rootView) {
    // Kept in scope beyond the labeled block, so the throw below can name whichever lookup failed.
    int id;
    // The label lets each null check jump straight to the error path with a plain break, skipping
    // the remaining lookups and the constructor call.
    missingId: {
      id = R.id.cl_car_bluetooth_manager_auto_reply;
      // Each result is cast to its field type before it is tested, so a non-null view of a
      // different class raises ClassCastException instead of the missing-view error.
      ConstraintLayout clCarBluetoothManagerAutoReply = (ConstraintLayout) b_2.Z(id, rootView);
      if (clCarBluetoothManagerAutoReply == null) {
        break missingId;
      }

      id = R.id.fl_auto_reply_settings_loading;
      FrameLayout flAutoReplySettingsLoading = (FrameLayout) b_2.Z(id, rootView);
      if (flAutoReplySettingsLoading == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_manager_add;
      AppCompatImageView ivCarBluetoothManagerAdd = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothManagerAdd == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_manager_arrow;
      AppCompatImageView ivCarBluetoothManagerArrow = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothManagerArrow == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_manager_back;
      AppCompatImageView ivCarBluetoothManagerBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothManagerBack == null) {
        break missingId;
      }

      id = R.id.ll_car_bluetooth_manager_add;
      LinearLayout llCarBluetoothManagerAdd = (LinearLayout) b_2.Z(id, rootView);
      if (llCarBluetoothManagerAdd == null) {
        break missingId;
      }

      id = R.id.ll_car_bluetooth_manager_list_empty_container;
      LinearLayout llCarBluetoothManagerListEmptyContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llCarBluetoothManagerListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.ll_car_bluetooth_manager_top_bar;
      LinearLayout llCarBluetoothManagerTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llCarBluetoothManagerTopBar == null) {
        break missingId;
      }

      id = R.id.rv_car_bluetooth_manager_list;
      RecyclerView rvCarBluetoothManagerList = (RecyclerView) b_2.Z(id, rootView);
      if (rvCarBluetoothManagerList == null) {
        break missingId;
      }

      // Lookups follow the field order, so if both the switch and
      // tv_auto_reply_settings_status_title are missing, the error names
      // sw_auto_reply_settings_status, the earlier of the two.
      id = R.id.sw_auto_reply_settings_status;
      SwitchCompat swAutoReplySettingsStatus = (SwitchCompat) b_2.Z(id, rootView);
      if (swAutoReplySettingsStatus == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_status_title;
      AppCompatTextView tvAutoReplySettingsStatusTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvAutoReplySettingsStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_manager_add;
      AppCompatTextView tvCarBluetoothManagerAdd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothManagerAdd == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_manager_message_name;
      AppCompatTextView tvCarBluetoothManagerMessageName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothManagerMessageName == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_manager_message_value;
      AppCompatTextView tvCarBluetoothManagerMessageValue = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothManagerMessageValue == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_manager_title;
      AppCompatTextView tvCarBluetoothManagerTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothManagerTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen checks have passed; the arguments must follow the
      // constructor's parameter order exactly.
      return new ActivityCarBluetoothManagerBinding((LinearLayout) rootView,
          clCarBluetoothManagerAutoReply, flAutoReplySettingsLoading, ivCarBluetoothManagerAdd,
          ivCarBluetoothManagerArrow, ivCarBluetoothManagerBack, llCarBluetoothManagerAdd,
          llCarBluetoothManagerListEmptyContainer, llCarBluetoothManagerTopBar,
          rvCarBluetoothManagerList, swAutoReplySettingsStatus, tvAutoReplySettingsStatusTitle,
          tvCarBluetoothManagerAdd, tvCarBluetoothManagerMessageName, tvCarBluetoothManagerMessageValue, tvCarBluetoothManagerTitle);
    }
    // id still holds the value assigned in the failing step; getResourceName expands it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though rootView itself was non-null, so
    // callers handling missing-view failures have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
