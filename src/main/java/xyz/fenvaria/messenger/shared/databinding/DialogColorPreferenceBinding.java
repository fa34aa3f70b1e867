/*
 * Holds the views of the dialog_color_preference layout, whose root is a ScrollView rather than a
 * LinearLayout. The children are a GridView, a LobsterPicker, a LinearLayout named normalize and a
 * LobsterShadeSlider. bind checks these four children in order and builds the holder only when all
 * are present. The inflate overloads create the tree and route it through bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.larswerkman.lobsterpicker.LobsterPicker;
import com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogColorPreferenceBinding {
  private final ScrollView rootView;

  public final GridView colorPicker;

  public final LobsterPicker lobsterpicker;

  public final LinearLayout normalize;

  public final LobsterShadeSlider shadeslider;

  private DialogColorPreferenceBinding(ScrollView rootView, GridView colorPicker,
      LobsterPicker lobsterpicker, LinearLayout normalize, LobsterShadeSlider shadeslider) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.lobsterpicker = lobsterpicker;
    this.normalize = normalize;
    this.shadeslider = shadeslider;
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Unlike the LinearLayout-rooted dialogs, the typed root here is a ScrollView, so code needing
   * the root layout gets ScrollView methods directly.
   */
  public ScrollView getRootLayout() {
    return rootView;
  }

  public static DialogColorPreferenceBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.color_picker;
      GridView colorPicker = (GridView) b_2.Z(id, rootView);
      if (colorPicker == null) {
        break missingId;
      }

      // Checks run in declaration order, so if both picker and slider are absent the message names
      // lobsterpicker, not shadeslider.
      id = R.id.lobsterpicker;
      LobsterPicker lobsterpicker = (LobsterPicker) b_2.Z(id, rootView);
      if (lobsterpicker == null) {
        break missingId;
      }

      id = R.id.normalize;
      LinearLayout normalize = (LinearLayout) b_2.Z(id, rootView);
      if (normalize == null) {
        break missingId;
      }

      id = R.id.shadeslider;
      LobsterShadeSlider shadeslider = (LobsterShadeSlider) b_2.Z(id, rootView);
      if (shadeslider == null) {
        break missingId;
      }

      // The root must be a ScrollView. A layout whose top view has another type fails this cast,
      // even after all four children were found.
      return new DialogColorPreferenceBinding((ScrollView) rootView, colorPicker, lobsterpicker,
          normalize, shadeslider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogColorPreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogColorPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. Attaching, when asked, happens below, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.dialog_color_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
