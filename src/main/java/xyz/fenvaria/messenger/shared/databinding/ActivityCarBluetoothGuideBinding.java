/*
 * Binds the views of the activity_car_bluetooth_guide layout, whose root is a NestedScrollView, to
 * typed final fields. Both inflate overloads build the layout and pass its root to bind. bind
 * queries b_2.Z once for each required id, in a fixed order, and builds the binding only when
 * every result is non-null. The first null result leaves the lookup block and is reported as a
 * NullPointerException that names that resource, so no binding is returned with a view left
 * unresolved.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Instances come only from bind through the private constructor, so every public view field is
 * assigned once and stays fixed for the binding's lifetime.
 */
public final class ActivityCarBluetoothGuideBinding {
  /**
   * The root view of this binding.
   */
  private final NestedScrollView rootView;

  /**
   * View: cl_car_bluetooth_guide_container
   */
  public final ConstraintLayout clCarBluetoothGuideContainer;

  /**
   * View: fl_car_bluetooth_guide_top_bar
   */
  public final FrameLayout flCarBluetoothGuideTopBar;

  /**
   * View: iv_car_bluetooth_guide_close
   */
  public final AppCompatImageView ivCarBluetoothGuideClose;

  /**
   * View: iv_car_bluetooth_guide_image
   */
  public final AppCompatImageView ivCarBluetoothGuideImage;

  /**
   * View: rv_car_bluetooth_guide
   */
  public final RecyclerView rvCarBluetoothGuide;

  /**
   * View: tv_car_bluetooth_guide_content
   */
  public final AppCompatTextView tvCarBluetoothGuideContent;

  /**
   * View: tv_car_bluetooth_guide_later
   */
  public final AppCompatTextView tvCarBluetoothGuideLater;

  /**
   * View: tv_car_bluetooth_guide_start_btn
   */
  public final AppCompatTextView tvCarBluetoothGuideStartBtn;

  /**
   * View: tv_car_bluetooth_guide_title
   */
  public final AppCompatTextView tvCarBluetoothGuideTitle;

  /**
   * Only stores its arguments; the null checks that guarantee each field is present happen in bind
   * before this is reached.
   */
  private ActivityCarBluetoothGuideBinding(
    NestedScrollView rootView,
    ConstraintLayout clCarBluetoothGuideContainer,
    FrameLayout flCarBluetoothGuideTopBar,
    AppCompatImageView ivCarBluetoothGuideClose,
    AppCompatImageView ivCarBluetoothGuideImage,
    RecyclerView rvCarBluetoothGuide,
    AppCompatTextView tvCarBluetoothGuideContent,
    AppCompatTextView tvCarBluetoothGuideLater,
    AppCompatTextView tvCarBluetoothGuideStartBtn,
    AppCompatTextView tvCarBluetoothGuideTitle
  ) {
    this.rootView = rootView;
    this.clCarBluetoothGuideContainer = clCarBluetoothGuideContainer;
    this.flCarBluetoothGuideTopBar = flCarBluetoothGuideTopBar;
    this.ivCarBluetoothGuideClose = ivCarBluetoothGuideClose;
    this.ivCarBluetoothGuideImage = ivCarBluetoothGuideImage;
    this.rvCarBluetoothGuide = rvCarBluetoothGuide;
    this.tvCarBluetoothGuideContent = tvCarBluetoothGuideContent;
    this.tvCarBluetoothGuideLater = tvCarBluetoothGuideLater;
    this.tvCarBluetoothGuideStartBtn = tvCarBluetoothGuideStartBtn;
    this.tvCarBluetoothGuideTitle = tvCarBluetoothGuideTitle;
  }

  /**
   * Returns the view bind received, already narrowed to NestedScrollView there, so callers need no
   * cast.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root has no parent view and no
   * parent-derived layout parameters.
   */
  public static ActivityCarBluetoothGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, because addView is called on it; when
   * attachToParent is false, the parent is only handed to the inflater.
   */
  public static ActivityCarBluetoothGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_car_bluetooth_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the cast at the end requires a NestedScrollView, so another root type
   * fails with ClassCastException only after every lookup has passed.
   */
  public static ActivityCarBluetoothGuideBinding bind(View rootView) {
    // Declared outside the labeled block so the id of the failing step is still readable after the
    // break.
    int id;
    // Each step assigns id before calling b_2.Z, so a break leaves id holding the id whose result
    // was null. For example, a null at tv_car_bluetooth_guide_later stops the walk there, and
    // start_btn and title are never queried.
    missingId: {
      id = R.id.cl_car_bluetooth_guide_container;
      // The cast runs before the null check, so a non-null result of another view class throws
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clCarBluetoothGuideContainer = (ConstraintLayout) b_2.Z(id, rootView);
      if (clCarBluetoothGuideContainer == null) {
        break missingId;
      }

      id = R.id.fl_car_bluetooth_guide_top_bar;
      FrameLayout flCarBluetoothGuideTopBar = (FrameLayout) b_2.Z(id, rootView);
      if (flCarBluetoothGuideTopBar == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_guide_close;
      AppCompatImageView ivCarBluetoothGuideClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_guide_image;
      AppCompatImageView ivCarBluetoothGuideImage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothGuideImage == null) {
        break missingId;
      }

      id = R.id.rv_car_bluetooth_guide;
      RecyclerView rvCarBluetoothGuide = (RecyclerView) b_2.Z(id, rootView);
      if (rvCarBluetoothGuide == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_guide_content;
      AppCompatTextView tvCarBluetoothGuideContent = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_guide_later;
      AppCompatTextView tvCarBluetoothGuideLater = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothGuideLater == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_guide_start_btn;
      AppCompatTextView tvCarBluetoothGuideStartBtn = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothGuideStartBtn == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_guide_title;
      AppCompatTextView tvCarBluetoothGuideTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothGuideTitle == null) {
        break missingId;
      }

      return new ActivityCarBluetoothGuideBinding((NestedScrollView) rootView,
          clCarBluetoothGuideContainer, flCarBluetoothGuideTopBar, ivCarBluetoothGuideClose,
          ivCarBluetoothGuideImage, rvCarBluetoothGuide, tvCarBluetoothGuideContent,
          tvCarBluetoothGuideLater, tvCarBluetoothGuideStartBtn, tvCarBluetoothGuideTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
