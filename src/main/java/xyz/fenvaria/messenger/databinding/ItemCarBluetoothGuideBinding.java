/*
 * Binds the item_car_bluetooth_guide layout, whose LinearLayout root must hold one required
 * message text view, exposed as tvCarBluetoothGuideItemMsg. The inflate overloads create the
 * layout and pass its root to bind. bind throws a NullPointerException naming the id if b_2.Z
 * returns null for that child.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemCarBluetoothGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCarBluetoothGuideItemMsg;

  private ItemCarBluetoothGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCarBluetoothGuideItemMsg) {
    this.rootView = rootView;
    this.tvCarBluetoothGuideItemMsg = tvCarBluetoothGuideItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the new root has no parent, and layout parameters
    // from the root of the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_bluetooth_guide, parent, false);
    // Attaching only after inflation means the view returned and bound is still the item's own
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBluetoothGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_car_bluetooth_guide_item_msg;
      AppCompatTextView tvCarBluetoothGuideItemMsg = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothGuideItemMsg == null) {
        break missingId;
      }

      return new ItemCarBluetoothGuideBinding((LinearLayout) rootView,
          tvCarBluetoothGuideItemMsg);
    }
    // Only one id is checked, so when this line runs the reported name is always that of the
    // message text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
