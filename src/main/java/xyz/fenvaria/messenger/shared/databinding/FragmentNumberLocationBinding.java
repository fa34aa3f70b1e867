/*
 * Gives typed access to the views of the fragment_number_location layout, so callers use fields
 * instead of repeating lookups by id. Either inflate overload builds the view tree and passes its
 * root to bind. bind asks DpConverter.findView for thirteen child views by id, in a fixed order,
 * and then passes them to the private constructor along with the root cast to ConstraintLayout.
 * The fields are set once there and never change, so a binding stays tied to the one tree it was
 * made from. A tree that lacks any of the ids makes bind throw instead of returning a partly
 * filled object.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryOrAreaCodePicker;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentNumberLocationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryOrAreaCodePicker ccpNumberLocation;

  @NonNull
  public final EditText etNumberLocationInput;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flProgressContainer;

  @NonNull
  public final ImageView ivNumberLocationContact;

  @NonNull
  public final LinearLayout llNumberLocationResultContainer;

  @NonNull
  public final LinearLayout llNumberLocationTopContainer;

  @NonNull
  public final RelativeLayout rlNumberLocationStartBtn;

  @NonNull
  public final TextView tvNumberLocationCountry;

  @NonNull
  public final TextView tvNumberLocationIncorrect;

  @NonNull
  public final TextView tvNumberLocationOperator;

  @NonNull
  public final TextView tvNumberLocationResultNumber;

  @NonNull
  public final TextView tvNumberLocationState;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * relies on bind's null checks.
   */
  private FragmentNumberLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryOrAreaCodePicker ccpNumberLocation, @NonNull EditText etNumberLocationInput,
      @NonNull FrameLayout flFragmentContainer, @NonNull FrameLayout flProgressContainer,
      @NonNull ImageView ivNumberLocationContact,
      @NonNull LinearLayout llNumberLocationResultContainer,
      @NonNull LinearLayout llNumberLocationTopContainer,
      @NonNull RelativeLayout rlNumberLocationStartBtn, @NonNull TextView tvNumberLocationCountry,
      @NonNull TextView tvNumberLocationIncorrect, @NonNull TextView tvNumberLocationOperator,
      @NonNull TextView tvNumberLocationResultNumber, @NonNull TextView tvNumberLocationState) {
    this.rootView = rootView;
    this.ccpNumberLocation = ccpNumberLocation;
    this.etNumberLocationInput = etNumberLocationInput;
    this.flFragmentContainer = flFragmentContainer;
    this.flProgressContainer = flProgressContainer;
    this.ivNumberLocationContact = ivNumberLocationContact;
    this.llNumberLocationResultContainer = llNumberLocationResultContainer;
    this.llNumberLocationTopContainer = llNumberLocationTopContainer;
    this.rlNumberLocationStartBtn = rlNumberLocationStartBtn;
    this.tvNumberLocationCountry = tvNumberLocationCountry;
    this.tvNumberLocationIncorrect = tvNumberLocationIncorrect;
    this.tvNumberLocationOperator = tvNumberLocationOperator;
    this.tvNumberLocationResultNumber = tvNumberLocationResultNumber;
    this.tvNumberLocationState = tvNumberLocationState;
  }

  /**
   * Returns the same object bind received, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * container and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentNumberLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, and keeps the returned view the layout's own top element rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_number_location, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Assigning id before each lookup is what makes the error message name the right view. For
    // example, if the picker and the input are found but fl_fragment_container comes back null,
    // the block exits with id equal to R.id.fl_fragment_container, and none of the later lookups
    // run.
    missingId: {
      id = R.id.ccp_number_location;
      CountryOrAreaCodePicker ccpNumberLocation = DpConverter.findView(id, rootView);
      if (ccpNumberLocation == null) {
        break missingId;
      }

      id = R.id.et_number_location_input;
      EditText etNumberLocationInput = DpConverter.findView(id, rootView);
      if (etNumberLocationInput == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = DpConverter.findView(id, rootView);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress_container;
      FrameLayout flProgressContainer = DpConverter.findView(id, rootView);
      if (flProgressContainer == null) {
        break missingId;
      }

      id = R.id.iv_number_location_contact;
      ImageView ivNumberLocationContact = DpConverter.findView(id, rootView);
      if (ivNumberLocationContact == null) {
        break missingId;
      }

      id = R.id.ll_number_location_result_container;
      LinearLayout llNumberLocationResultContainer = DpConverter.findView(id, rootView);
      if (llNumberLocationResultContainer == null) {
        break missingId;
      }

      id = R.id.ll_number_location_top_container;
      LinearLayout llNumberLocationTopContainer = DpConverter.findView(id, rootView);
      if (llNumberLocationTopContainer == null) {
        break missingId;
      }

      id = R.id.rl_number_location_start_btn;
      RelativeLayout rlNumberLocationStartBtn = DpConverter.findView(id, rootView);
      if (rlNumberLocationStartBtn == null) {
        break missingId;
      }

      id = R.id.tv_number_location_country;
      TextView tvNumberLocationCountry = DpConverter.findView(id, rootView);
      if (tvNumberLocationCountry == null) {
        break missingId;
      }

      id = R.id.tv_number_location_incorrect;
      TextView tvNumberLocationIncorrect = DpConverter.findView(id, rootView);
      if (tvNumberLocationIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_number_location_operator;
      TextView tvNumberLocationOperator = DpConverter.findView(id, rootView);
      if (tvNumberLocationOperator == null) {
        break missingId;
      }

      id = R.id.tv_number_location_result_number;
      TextView tvNumberLocationResultNumber = DpConverter.findView(id, rootView);
      if (tvNumberLocationResultNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_location_state;
      TextView tvNumberLocationState = DpConverter.findView(id, rootView);
      if (tvNumberLocationState == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast requires the layout's
      // top element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentNumberLocationBinding((ConstraintLayout) rootView, ccpNumberLocation,
          etNumberLocationInput, flFragmentContainer, flProgressContainer, ivNumberLocationContact,
          llNumberLocationResultContainer, llNumberLocationTopContainer, rlNumberLocationStartBtn,
          tvNumberLocationCountry, tvNumberLocationIncorrect, tvNumberLocationOperator,
          tvNumberLocationResultNumber, tvNumberLocationState);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that no longer matches this class therefore fails here at bind time, not later when
    // a null field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
