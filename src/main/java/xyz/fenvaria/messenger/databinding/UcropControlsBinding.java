/*
 * Binds the ucrop_controls layout, a panel of aspect-ratio, rotate and scale states with their
 * icons, labels and wheel layouts, to fifteen typed fields. inflate creates the root, optionally
 * adds it to a parent, and hands it to bind. bind fetches all fifteen views by ID in a fixed
 * order. Only when every result is non-null does it call the private constructor, so the public
 * fields are never null. The first null result instead throws a NullPointerException whose message
 * carries that ID's resource name.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class UcropControlsBinding {
  /**
   * Cast from the bound root, which must therefore be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView controlsShadow;

  public final ImageView imageViewStateAspectRatio;

  public final ImageView imageViewStateRotate;

  public final ImageView imageViewStateScale;

  public final LinearLayout layoutAspectRatio;

  /**
   * Declared as plain View, and bind applies no cast to it. Any view type under
   * layout_rotate_wheel or layout_scale_wheel is accepted, as long as it is present.
   */
  public final View layoutRotateWheel;

  public final View layoutScaleWheel;

  public final LinearLayout stateAspectRatio;

  public final LinearLayout stateRotate;

  public final LinearLayout stateScale;

  public final TextView textViewCrop;

  public final TextView textViewRotate;

  public final TextView textViewScale;

  public final FrameLayout wrapperControls;

  public final LinearLayout wrapperStates;

  /**
   * Several parameters share a type, such as six LinearLayouts and three TextViews. Swapping two
   * of them in the call from bind would still compile but would put views in the wrong fields, so
   * argument order must match the parameter order.
   */
  private UcropControlsBinding(RelativeLayout rootView, ImageView controlsShadow,
      ImageView imageViewStateAspectRatio, ImageView imageViewStateRotate,
      ImageView imageViewStateScale, LinearLayout layoutAspectRatio, View layoutRotateWheel,
      View layoutScaleWheel, LinearLayout stateAspectRatio, LinearLayout stateRotate,
      LinearLayout stateScale, TextView textViewCrop, TextView textViewRotate,
      TextView textViewScale, FrameLayout wrapperControls, LinearLayout wrapperStates) {
    this.rootView = rootView;
    this.controlsShadow = controlsShadow;
    this.imageViewStateAspectRatio = imageViewStateAspectRatio;
    this.imageViewStateRotate = imageViewStateRotate;
    this.imageViewStateScale = imageViewStateScale;
    this.layoutAspectRatio = layoutAspectRatio;
    this.layoutRotateWheel = layoutRotateWheel;
    this.layoutScaleWheel = layoutScaleWheel;
    this.stateAspectRatio = stateAspectRatio;
    this.stateRotate = stateRotate;
    this.stateScale = stateScale;
    this.textViewCrop = textViewCrop;
    this.textViewRotate = textViewRotate;
    this.textViewScale = textViewScale;
    this.wrapperControls = wrapperControls;
    this.wrapperStates = wrapperStates;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied to the
   * root.
   */
  public static UcropControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UcropControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucrop_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UcropControlsBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Fifteen checks run in this order. If only wrapper_states is missing, all fourteen before
      // it succeed, and id is R.id.wrapper_states when the block is left.
      id = R.id.controls_shadow;
      ImageView controlsShadow = (ImageView) b_2.Z(id, rootView);
      if (controlsShadow == null) {
        break missingId;
      }

      id = R.id.image_view_state_aspect_ratio;
      ImageView imageViewStateAspectRatio = (ImageView) b_2.Z(id, rootView);
      if (imageViewStateAspectRatio == null) {
        break missingId;
      }

      id = R.id.image_view_state_rotate;
      ImageView imageViewStateRotate = (ImageView) b_2.Z(id, rootView);
      if (imageViewStateRotate == null) {
        break missingId;
      }

      id = R.id.image_view_state_scale;
      ImageView imageViewStateScale = (ImageView) b_2.Z(id, rootView);
      if (imageViewStateScale == null) {
        break missingId;
      }

      id = R.id.layout_aspect_ratio;
      LinearLayout layoutAspectRatio = (LinearLayout) b_2.Z(id, rootView);
      if (layoutAspectRatio == null) {
        break missingId;
      }

      id = R.id.layout_rotate_wheel;
      // The result is used without a cast, so for this view the null check is the only requirement
      // bind imposes.
      View layoutRotateWheel = b_2.Z(id, rootView);
      if (layoutRotateWheel == null) {
        break missingId;
      }

      id = R.id.layout_scale_wheel;
      View layoutScaleWheel = b_2.Z(id, rootView);
      if (layoutScaleWheel == null) {
        break missingId;
      }

      id = R.id.state_aspect_ratio;
      LinearLayout stateAspectRatio = (LinearLayout) b_2.Z(id, rootView);
      if (stateAspectRatio == null) {
        break missingId;
      }

      id = R.id.state_rotate;
      LinearLayout stateRotate = (LinearLayout) b_2.Z(id, rootView);
      if (stateRotate == null) {
        break missingId;
      }

      id = R.id.state_scale;
      LinearLayout stateScale = (LinearLayout) b_2.Z(id, rootView);
      if (stateScale == null) {
        break missingId;
      }

      id = R.id.text_view_crop;
      TextView textViewCrop = (TextView) b_2.Z(id, rootView);
      if (textViewCrop == null) {
        break missingId;
      }

      id = R.id.text_view_rotate;
      TextView textViewRotate = (TextView) b_2.Z(id, rootView);
      if (textViewRotate == null) {
        break missingId;
      }

      id = R.id.text_view_scale;
      TextView textViewScale = (TextView) b_2.Z(id, rootView);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.wrapper_controls;
      FrameLayout wrapperControls = (FrameLayout) b_2.Z(id, rootView);
      if (wrapperControls == null) {
        break missingId;
      }

      id = R.id.wrapper_states;
      LinearLayout wrapperStates = (LinearLayout) b_2.Z(id, rootView);
      if (wrapperStates == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The root cast is the last point where bind can
      // fail, with ClassCastException if the root is not a RelativeLayout.
      return new UcropControlsBinding((RelativeLayout) rootView, controlsShadow,
          imageViewStateAspectRatio, imageViewStateRotate, imageViewStateScale, layoutAspectRatio,
          layoutRotateWheel, layoutScaleWheel, stateAspectRatio, stateRotate, stateScale,
          textViewCrop, textViewRotate, textViewScale, wrapperControls, wrapperStates);
    }
    // Runs only after a break. id names the first view in check order whose lookup returned null,
    // even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
