/*
 * Binds the scheduled message layout, whose root is a LinearLayout, to typed references for its
 * eleven child views, which include date and time containers, confirm and cancel text views and a
 * RecyclerView. Either inflate method ends in bind, which resolves the ids in a fixed order and
 * builds the binding only when every one yields a view. On the first failure it throws a
 * NullPointerException naming that id, so a binding never holds a null field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewScheduledMessageBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, unlike the ConstraintLayout roots of the sibling bindings,
   * so getRoot returns LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout llDateContainer;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayout normal;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ViewScheduledMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout date, @NonNull TextView delete, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayout normal, @NonNull TextView ok,
      @NonNull RecyclerView rvSchedule, @NonNull LinearLayout time, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.date = date;
    this.delete = delete;
    this.llDateContainer = llDateContainer;
    this.llTimeContainer = llTimeContainer;
    this.normal = normal;
    this.ok = ok;
    this.rvSchedule = rvSchedule;
    this.time = time;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduledMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added to it by hand
   * after an unattached inflate.
   */
  @NonNull
  public static ViewScheduledMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs in order to
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view_scheduled_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduledMessageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) b_2.Z(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = (LinearLayout) b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) b_2.Z(id, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_date_container;
      LinearLayout llDateContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.normal;
      LinearLayout normal = (LinearLayout) b_2.Z(id, rootView);
      if (normal == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) b_2.Z(id, rootView);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      // The RecyclerView is returned bare; its adapter and layout manager are left for the caller
      // to set.
      RecyclerView rvSchedule = (RecyclerView) b_2.Z(id, rootView);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.time;
      LinearLayout time = (LinearLayout) b_2.Z(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) b_2.Z(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) b_2.Z(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the argument order must match the
      // constructor, since many parameters share the TextView or LinearLayout type and a swap
      // would still compile.
      return new ViewScheduledMessageBinding((LinearLayout) rootView, cancel, date, delete,
          llDateContainer, llTimeContainer, normal, ok, rvSchedule, time, tvDate, tvTime);
    }
    // Runs only after a break, resolving the kept id to its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
