/*
 * Wraps the dialog_select_theme_style layout's view tree, exposing its LinearLayout root and seven
 * child views as final fields: three LinearLayouts, two radio buttons and two text views. Callers
 * either inflate through an inflate overload or pass an existing root to bind. In both cases bind
 * resolves all seven IDs in sequence and throws on the first one that is absent, so a constructed
 * holder always has every field set. The two radio buttons are only referenced here; this code
 * does not group or link them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogSelectThemeStyleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewContainer;

  @NonNull
  public final LinearLayout llOldContainer;

  @NonNull
  public final LinearLayout llSelectContainer;

  @NonNull
  public final RadioButton rbNewRadio;

  @NonNull
  public final RadioButton rbOldRadio;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogSelectThemeStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewContainer, @NonNull LinearLayout llOldContainer,
      @NonNull LinearLayout llSelectContainer, @NonNull RadioButton rbNewRadio,
      @NonNull RadioButton rbOldRadio, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llNewContainer = llNewContainer;
    this.llOldContainer = llOldContainer;
    this.llSelectContainer = llSelectContainer;
    this.rbNewRadio = rbNewRadio;
    this.rbOldRadio = rbOldRadio;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectThemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectThemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to build matching layout parameters. Attaching here
    // would make inflate return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_select_theme_style, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectThemeStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so a break always leaves
    // the ID of the first missing view. If ll_new_container and ll_old_container resolve but
    // ll_select_container does not, the remaining four lookups are skipped and the error names
    // ll_select_container.
    missingId: {
      id = R.id.ll_new_container;
      LinearLayout llNewContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llNewContainer == null) {
        break missingId;
      }

      id = R.id.ll_old_container;
      LinearLayout llOldContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llOldContainer == null) {
        break missingId;
      }

      id = R.id.ll_select_container;
      LinearLayout llSelectContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSelectContainer == null) {
        break missingId;
      }

      id = R.id.rb_new_radio;
      RadioButton rbNewRadio = (RadioButton) b_2.Z(id, rootView);
      if (rbNewRadio == null) {
        break missingId;
      }

      id = R.id.rb_old_radio;
      RadioButton rbOldRadio = (RadioButton) b_2.Z(id, rootView);
      if (rbOldRadio == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) b_2.Z(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The cast requires the bound root to be a
      // LinearLayout.
      return new DialogSelectThemeStyleBinding((LinearLayout) rootView, llNewContainer,
          llOldContainer, llSelectContainer, rbNewRadio, rbOldRadio, tvCancel, tvOk);
    }
    // Only reached through a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
