/*
 * Binds R.layout.item_digital_media_panel_module, a LinearLayout root with one AppCompatImageView.
 * inflate produces the tree and hands it to bind. bind constructs the binding only when that image
 * view is present, and otherwise throws a NullPointerException naming it.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemDigitalMediaPanelModuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in every instance, because bind does not construct without it.
     */
    @NonNull
    public final AppCompatImageView ivDigitalMediaPanelModuleItemIcon;

    private ItemDigitalMediaPanelModuleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivDigitalMediaPanelModuleItemIcon) {
        this.rootView = rootView;
        this.ivDigitalMediaPanelModuleItemIcon = ivDigitalMediaPanelModuleItemIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDigitalMediaPanelModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is not attached and has no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDigitalMediaPanelModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; attachment, if
        // requested, happens through addView.
        View root = inflater.inflate(R.layout.item_digital_media_panel_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDigitalMediaPanelModuleBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv_digital_media_panel_module_item_icon;
            // A view of a different class under this id fails the cast with ClassCastException
            // before the null check.
            AppCompatImageView ivDigitalMediaPanelModuleItemIcon =
                    (AppCompatImageView) b_2.Z(id, rootView);
            if (ivDigitalMediaPanelModuleItemIcon == null) {
                break missingId;
            }

            return new ItemDigitalMediaPanelModuleBinding((LinearLayout) rootView,
                    ivDigitalMediaPanelModuleItemIcon);
        }
        // With a single child, only one id can reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
