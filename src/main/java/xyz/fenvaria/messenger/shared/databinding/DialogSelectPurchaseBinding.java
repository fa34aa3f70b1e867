/*
 * Binds the dialog_select_purchase layout, a LinearLayout root holding four LinearLayout children,
 * one per option field. Callers get an instance from inflate or bind. bind checks each child for a
 * non-null result before calling the private constructor, and throws naming the first absent one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogSelectPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lifetime;

  @NonNull
  public final LinearLayout monthly;

  @NonNull
  public final LinearLayout threeMonths;

  @NonNull
  public final LinearLayout yearly;

  /**
   * Since every child here is a LinearLayout, the compiler cannot catch swapped arguments; the
   * argument order alone keeps each view in its matching field.
   */
  private DialogSelectPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lifetime, @NonNull LinearLayout monthly,
      @NonNull LinearLayout threeMonths, @NonNull LinearLayout yearly) {
    this.rootView = rootView;
    this.lifetime = lifetime;
    this.monthly = monthly;
    this.threeMonths = threeMonths;
    this.yearly = yearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPurchaseBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Checked in the order lifetime, monthly, three_months, yearly. A missing three_months breaks
    // on the third check, and its name appears in the message.
    missingId: {
      id = R.id.lifetime;
      LinearLayout lifetime = b_2.Z(id, rootView);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.monthly;
      LinearLayout monthly = b_2.Z(id, rootView);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.three_months;
      LinearLayout threeMonths = b_2.Z(id, rootView);
      if (threeMonths == null) {
        break missingId;
      }

      id = R.id.yearly;
      LinearLayout yearly = b_2.Z(id, rootView);
      if (yearly == null) {
        break missingId;
      }

      return new DialogSelectPurchaseBinding((LinearLayout) rootView, lifetime, monthly, threeMonths,
          yearly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
