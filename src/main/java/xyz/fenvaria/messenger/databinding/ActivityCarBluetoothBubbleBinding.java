/*
 * Gives typed access to the one close image of the activity_car_bluetooth_bubble layout, whose
 * root must be a LinearLayout. Both inflate overloads pass the inflated root to bind, which passes
 * iv_car_bluetooth_bubble_close with the root to b_2.Z and throws a NullPointerException naming
 * that id when the result is null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityCarBluetoothBubbleBinding {

    public final AppCompatImageView ivCarBluetoothBubbleClose;

    private final LinearLayout rootView;

    private ActivityCarBluetoothBubbleBinding(LinearLayout rootView,
            AppCompatImageView ivCarBluetoothBubbleClose) {
        this.rootView = rootView;
        this.ivCarBluetoothBubbleClose = ivCarBluetoothBubbleClose;
    }

    @NonNull
    public static ActivityCarBluetoothBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarBluetoothBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root itself; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_car_bluetooth_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarBluetoothBubbleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_car_bluetooth_bubble_close;
            AppCompatImageView ivCarBluetoothBubbleClose = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivCarBluetoothBubbleClose == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityCarBluetoothBubbleBinding((LinearLayout) rootView,
                    ivCarBluetoothBubbleClose);
        }
        // With a single id, any failure message names iv_car_bluetooth_bubble_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
