/*
 * Binds the views of R.layout.item_car_bluetooth: a LinearLayout root holding two
 * AppCompatImageView children and an AppCompatTextView. Callers either inflate a new tree through
 * one of the inflate overloads or hand an existing root to bind. Both routes construct the binding
 * only in bind, after it has confirmed that each of the three children is present. The first child
 * that comes back null aborts the binding with a NullPointerException naming its resource.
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

public final class ItemCarBluetoothBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows the ViewBinding
     * signature to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCarBluetoothItemConnect;

    @NonNull
    public final AppCompatImageView ivCarBluetoothItemDelete;

    @NonNull
    public final AppCompatTextView tvCarBluetoothItemName;

    /**
     * Reached only from bind, so each argument has already been checked against null.
     */
    private ItemCarBluetoothBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCarBluetoothItemConnect,
            @NonNull AppCompatImageView ivCarBluetoothItemDelete,
            @NonNull AppCompatTextView tvCarBluetoothItemName) {
        this.rootView = rootView;
        this.ivCarBluetoothItemConnect = ivCarBluetoothItemConnect;
        this.ivCarBluetoothItemDelete = ivCarBluetoothItemDelete;
        this.tvCarBluetoothItemName = tvCarBluetoothItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the result is a detached tree with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately keeps root pointing at the inflated layout
        // root; with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.item_car_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarBluetoothBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv_car_bluetooth_item_connect;
            // If the id resolves to a view of another type, the cast fails with
            // ClassCastException, not the missing-view exception.
            AppCompatImageView ivCarBluetoothItemConnect = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivCarBluetoothItemConnect == null) {
                break missingId;
            }

            id = R.id.iv_car_bluetooth_item_delete;
            AppCompatImageView ivCarBluetoothItemDelete = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivCarBluetoothItemDelete == null) {
                break missingId;
            }

            id = R.id.tv_car_bluetooth_item_name;
            AppCompatTextView tvCarBluetoothItemName = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvCarBluetoothItemName == null) {
                break missingId;
            }

            return new ItemCarBluetoothBinding((LinearLayout) rootView, ivCarBluetoothItemConnect,
                    ivCarBluetoothItemDelete, tvCarBluetoothItemName);
        }
        // Runs only after a break. id still holds the id whose check failed, so for a missing
        // delete icon the message ends in the entry name iv_car_bluetooth_item_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
