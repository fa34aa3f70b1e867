/*
 * Gives typed access to the views of the activity_number_location_for_message layout, whose root
 * is a RelativeLayout. A caller either inflates the layout with one of the inflate overloads or
 * passes an existing root to bind. Both paths end in bind, which resolves each of the fourteen
 * required child ids and builds an instance only when all of them are present. The private
 * constructor stores the resolved views in final fields, so a binding never switches to other
 * views after it is created. getRoot returns the same root view that bind received.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Data binding accessor for `activity_number_location_for_message.xml`
 */
public final class ActivityNumberLocationForMessageBinding {
  /**
   * Root of the bound hierarchy; it stays private and is reached only through getRoot.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout emptyView;

  public final FrameLayout flNumberLocationFragmentContainer;

  public final FrameLayout flProgressContainer;

  public final ImageView ivIcon;

  public final ImageView ivNumberLocationBack;

  public final LinearLayout llNumberLocationResultContainer;

  public final LinearLayout llNumberLocationToolbar;

  public final TextView noMessagesDescription;

  public final RelativeLayout rlNumberLocationLookupMore;

  public final TextView tvNumberLocationCountry;

  public final TextView tvNumberLocationOperator;

  public final TextView tvNumberLocationResultNumber;

  public final TextView tvNumberLocationState;

  public final TextView tvNumberLocationTitle;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument.
   * The parameter order must match the constructor call at the end of bind.
   */
  private ActivityNumberLocationForMessageBinding(RelativeLayout rootView,
      RelativeLayout emptyView, FrameLayout flNumberLocationFragmentContainer,
      FrameLayout flProgressContainer, ImageView ivIcon, ImageView ivNumberLocationBack,
      LinearLayout llNumberLocationResultContainer, LinearLayout llNumberLocationToolbar,
      TextView noMessagesDescription, RelativeLayout rlNumberLocationLookupMore,
      TextView tvNumberLocationCountry, TextView tvNumberLocationOperator,
      TextView tvNumberLocationResultNumber, TextView tvNumberLocationState,
      TextView tvNumberLocationTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flNumberLocationFragmentContainer = flNumberLocationFragmentContainer;
    this.flProgressContainer = flProgressContainer;
    this.ivIcon = ivIcon;
    this.ivNumberLocationBack = ivNumberLocationBack;
    this.llNumberLocationResultContainer = llNumberLocationResultContainer;
    this.llNumberLocationToolbar = llNumberLocationToolbar;
    this.noMessagesDescription = noMessagesDescription;
    this.rlNumberLocationLookupMore = rlNumberLocationLookupMore;
    this.tvNumberLocationCountry = tvNumberLocationCountry;
    this.tvNumberLocationOperator = tvNumberLocationOperator;
    this.tvNumberLocationResultNumber = tvNumberLocationResultNumber;
    this.tvNumberLocationState = tvNumberLocationState;
    this.tvNumberLocationTitle = tvNumberLocationTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberLocationForMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberLocationForMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater returns the layout's own root rather than the
    // parent, while a given parent still supplies layout params for that root. Attaching is done
    // afterwards with addView, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_number_location_for_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order inside the labelled block. Each result of b_2.Z is
   * cast to the field's type, so a view of another type throws ClassCastException. A null result
   * breaks out of the block with id still holding the id that failed. When every check passes, the
   * method returns from inside the block, so the code after the block runs only for a missing
   * view.
   */
  @NonNull
  public static ActivityNumberLocationForMessageBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value can still be read after a break.
    int id;
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_number_location_fragment_container;
      FrameLayout flNumberLocationFragmentContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flNumberLocationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress_container;
      FrameLayout flProgressContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flProgressContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_number_location_back;
      ImageView ivNumberLocationBack = (ImageView) b_2.Z(id, rootView);
      if (ivNumberLocationBack == null) {
        break missingId;
      }

      id = R.id.ll_number_location_result_container;
      LinearLayout llNumberLocationResultContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llNumberLocationResultContainer == null) {
        break missingId;
      }

      id = R.id.ll_number_location_toolbar;
      LinearLayout llNumberLocationToolbar = (LinearLayout) b_2.Z(id, rootView);
      if (llNumberLocationToolbar == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.rl_number_location_lookup_more;
      RelativeLayout rlNumberLocationLookupMore = (RelativeLayout) b_2.Z(id, rootView);
      if (rlNumberLocationLookupMore == null) {
        break missingId;
      }

      id = R.id.tv_number_location_country;
      TextView tvNumberLocationCountry = (TextView) b_2.Z(id, rootView);
      if (tvNumberLocationCountry == null) {
        break missingId;
      }

      id = R.id.tv_number_location_operator;
      TextView tvNumberLocationOperator = (TextView) b_2.Z(id, rootView);
      if (tvNumberLocationOperator == null) {
        break missingId;
      }

      id = R.id.tv_number_location_result_number;
      TextView tvNumberLocationResultNumber = (TextView) b_2.Z(id, rootView);
      if (tvNumberLocationResultNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_location_state;
      TextView tvNumberLocationState = (TextView) b_2.Z(id, rootView);
      if (tvNumberLocationState == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this id is camelCase. R field names follow the layout
      // ids, so the layout must declare it with exactly this spelling.
      id = R.id.tvNumberLocationTitle;
      TextView tvNumberLocationTitle = (TextView) b_2.Z(id, rootView);
      if (tvNumberLocationTitle == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only here, after all children were found, so a
      // root of another type throws ClassCastException at this point.
      return new ActivityNumberLocationForMessageBinding((RelativeLayout) rootView, emptyView,
          flNumberLocationFragmentContainer, flProgressContainer, ivIcon, ivNumberLocationBack,
          llNumberLocationResultContainer, llNumberLocationToolbar, noMessagesDescription,
          rlNumberLocationLookupMore, tvNumberLocationCountry, tvNumberLocationOperator,
          tvNumberLocationResultNumber, tvNumberLocationState, tvNumberLocationTitle);
    }
    // Reached only through a break. Example: if empty_view is found but
    // fl_number_location_fragment_container yields null, id still equals
    // R.id.fl_number_location_fragment_container, and the message names that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
