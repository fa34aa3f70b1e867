/*
 * Binds R.layout.item_conversation_bg_setting_select_color, whose root is a CardView holding an
 * AppCompatImageView and a plain View. Inflation and binding are split: the inflate overloads
 * build the tree, and bind pulls out both children. bind constructs the binding only when neither
 * child is null. A missing child causes a NullPointerException naming its resource id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemConversationBgSettingSelectColorBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView ivBubbleSelectImage;

    /**
     * Typed as plain View, so bind neither casts it nor depends on its concrete class.
     */
    @NonNull
    public final View vConversationBgSettingsResetItemStatus;

    private ItemConversationBgSettingSelectColorBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivBubbleSelectImage,
            @NonNull View vConversationBgSettingsResetItemStatus) {
        this.rootView = rootView;
        this.ivBubbleSelectImage = ivBubbleSelectImage;
        this.vConversationBgSettingsResetItemStatus = vConversationBgSettingsResetItemStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationBgSettingSelectColorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached tree without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationBgSettingSelectColorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so that inflate returns the CardView root itself; addView
        // below attaches it when attachToParent is set.
        View root = inflater.inflate(R.layout.item_conversation_bg_setting_select_color, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationBgSettingSelectColorBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv_bubble_select_image;
            AppCompatImageView ivBubbleSelectImage = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivBubbleSelectImage == null) {
                break missingId;
            }

            id = R.id.v_conversation_bg_settings_reset_item_status;
            // No cast is applied here, unlike the image view above, so only a null result can fail
            // this step.
            View vConversationBgSettingsResetItemStatus = b_2.Z(id, rootView);
            if (vConversationBgSettingsResetItemStatus == null) {
                break missingId;
            }

            // Casting rootView to CardView throws ClassCastException if bind is given a tree with
            // another root type.
            return new ItemConversationBgSettingSelectColorBinding((CardView) rootView,
                    ivBubbleSelectImage, vConversationBgSettingsResetItemStatus);
        }
        // id still holds whichever of the two ids was tried last, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
