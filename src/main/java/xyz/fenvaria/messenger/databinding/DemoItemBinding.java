/*
 * Binds one demo_item layout. Its RelativeLayout root holds the add, change and edit
 * RelativeLayouts, two text views, and the rowBG and rowFG LinearLayouts. inflate leads to bind,
 * which resolves all seven children before the private constructor runs, so every public field is
 * non-null. A missing child raises a NullPointerException with its ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DemoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final RelativeLayout change;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final TextView mainText;

  /**
   * rowBG and rowFG are separate required fields. bind checks rowBG first, so when both are
   * missing, only rowBG appears in the error.
   */
  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final TextView subText;

  private DemoItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
      @NonNull RelativeLayout change, @NonNull RelativeLayout edit, @NonNull TextView mainText,
      @NonNull LinearLayout rowBG, @NonNull LinearLayout rowFG, @NonNull TextView subText) {
    this.rootView = rootView;
    this.add = add;
    this.change = change;
    this.edit = edit;
    this.mainText = mainText;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.subText = subText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from any container and is not
   * attached.
   */
  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the demo_item root rather than the parent;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.demo_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check leaves id at the ID it tried. For example, if mainText is missing, add,
    // change and edit have already passed, and rowBG, rowFG and subText are never checked.
    missingId: {
      id = R.id.add;
      RelativeLayout add = (RelativeLayout) b_2.Z(id, rootView);
      if (add == null) {
        break missingId;
      }

      id = R.id.change;
      RelativeLayout change = (RelativeLayout) b_2.Z(id, rootView);
      if (change == null) {
        break missingId;
      }

      id = R.id.edit;
      RelativeLayout edit = (RelativeLayout) b_2.Z(id, rootView);
      if (edit == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = (TextView) b_2.Z(id, rootView);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.rowBG;
      LinearLayout rowBG = (LinearLayout) b_2.Z(id, rootView);
      if (rowBG == null) {
        break missingId;
      }

      id = R.id.rowFG;
      LinearLayout rowFG = (LinearLayout) b_2.Z(id, rootView);
      if (rowFG == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) b_2.Z(id, rootView);
      if (subText == null) {
        break missingId;
      }

      // All seven children are non-null here. The root cast throws ClassCastException unless the
      // layout's top view is a RelativeLayout.
      return new DemoItemBinding((RelativeLayout) rootView, add, change, edit, mainText, rowBG,
          rowFG, subText);
    }
    // Turns the failing integer ID into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
