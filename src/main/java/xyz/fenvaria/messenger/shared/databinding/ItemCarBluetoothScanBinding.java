/*
 * Gives typed access to the icon and name views of R.layout.item_car_bluetooth_scan, whose root is
 * cast to LinearLayout. The inflate overloads produce the view tree and pass its root to bind.
 * bind obtains each child by id in turn and builds the binding only when both are non-null. A null
 * child ends bind with a NullPointerException carrying that child's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemCarBluetoothScanBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it as its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCarBluetoothScanItemIcon;

    @NonNull
    public final AppCompatTextView tvCarBluetoothScanItemName;

    private ItemCarBluetoothScanBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCarBluetoothScanItemIcon,
            @NonNull AppCompatTextView tvCarBluetoothScanItemName) {
        this.rootView = rootView;
        this.ivCarBluetoothScanItemIcon = ivCarBluetoothScanItemIcon;
        this.tvCarBluetoothScanItemName = tvCarBluetoothScanItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params here. Attachment, when asked for, happens through
        // addView below, so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_car_bluetooth_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarBluetoothScanBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block gives every failed check one exit. Because id is assigned before each
        // step, it still names the failed view when control reaches the throw.
        missingId:
        {
            id = R.id.iv_car_bluetooth_scan_item_icon;
            AppCompatImageView ivCarBluetoothScanItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivCarBluetoothScanItemIcon == null) {
                break missingId;
            }

            id = R.id.tv_car_bluetooth_scan_item_name;
            AppCompatTextView tvCarBluetoothScanItemName = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvCarBluetoothScanItemName == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout; a different root
            // type raises ClassCastException here.
            return new ItemCarBluetoothScanBinding((LinearLayout) rootView,
                    ivCarBluetoothScanItemIcon, tvCarBluetoothScanItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
