/*
 * Binds the ucrop_activity_photobox layout, a screen with a toolbar, a crop view and control
 * frames, to typed fields. inflate creates the root and may add it to a parent before calling
 * bind. bind fetches six views by ID in order and uses the root itself as a seventh field. It
 * constructs the binding only if all six lookups are non-null, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.yalantis.ucrop.view.UCropView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class UcropActivityPhotoboxBinding {
  private final RelativeLayout rootView;

  public final FrameLayout controlsWrapper;

  public final ImageView imageViewLogo;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final UCropView ucrop;

  public final FrameLayout ucropFrame;

  /**
   * Holds the same object as rootView, so getRoot() and ucropPhotobox return one instance. It is
   * never looked up and so can never trigger the missing-view exception.
   */
  public final RelativeLayout ucropPhotobox;

  private UcropActivityPhotoboxBinding(RelativeLayout rootView, FrameLayout controlsWrapper,
      ImageView imageViewLogo, Toolbar toolbar, TextView toolbarTitle, UCropView ucrop,
      FrameLayout ucropFrame, RelativeLayout ucropPhotobox) {
    this.rootView = rootView;
    this.controlsWrapper = controlsWrapper;
    this.imageViewLogo = imageViewLogo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropPhotobox = ucropPhotobox;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static UcropActivityPhotoboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UcropActivityPhotoboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, if requested, follows with addView.
    View root = inflater.inflate(R.layout.ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UcropActivityPhotoboxBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = (FrameLayout) b_2.Z(id, rootView);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = (ImageView) b_2.Z(id, rootView);
      if (imageViewLogo == null) {
        break missingId;
      }

      // The cast targets the AppCompat Toolbar. A framework android.widget.Toolbar under this ID
      // would fail with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) b_2.Z(id, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = (UCropView) b_2.Z(id, rootView);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = (FrameLayout) b_2.Z(id, rootView);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root view itself is the photobox layout.
      RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

      // The same root object is cast twice, once for rootView and once as ucropPhotobox.
      return new UcropActivityPhotoboxBinding((RelativeLayout) rootView, controlsWrapper,
          imageViewLogo, toolbar, toolbarTitle, ucrop, ucropFrame, ucropPhotobox);
    }
    // For example, if ucrop is missing, the four earlier checks pass and the message names the
    // ucrop entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
