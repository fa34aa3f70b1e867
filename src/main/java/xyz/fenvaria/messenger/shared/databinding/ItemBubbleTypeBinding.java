/*
 * Wraps a view tree inflated from R.layout.item_bubble_type, whose root must be a LinearLayout,
 * and exposes its two AppCompatImageView children and one TextView child as final fields. Both
 * inflate overloads end in bind. bind is the only place an instance is built, so every instance
 * holds all three children non-null. bind checks the children in field order and throws on the
 * first one that is absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemBubbleTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBubbleTypeImage;

    @NonNull
    public final AppCompatImageView rbBubbleTypeRadioBtn;

    @NonNull
    public final TextView tvBubbleTypeName;

    /**
     * Private, so instances come only from bind, after each view has passed its null check.
     */
    private ItemBubbleTypeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivBubbleTypeImage,
            @NonNull AppCompatImageView rbBubbleTypeRadioBtn, @NonNull TextView tvBubbleTypeName) {
        this.rootView = rootView;
        this.ivBubbleTypeImage = ivBubbleTypeImage;
        this.rbBubbleTypeRadioBtn = rbBubbleTypeRadioBtn;
        this.tvBubbleTypeName = tvBubbleTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBubbleTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBubbleTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because inflate would otherwise return the parent rather than the
        // new root, and bind needs the root. The parent is still passed so the root gets layout
        // params built for it.
        View root = inflater.inflate(R.layout.item_bubble_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBubbleTypeBinding bind(@NonNull View rootView) {

        int id;
        // Each step stores its id before checking the result, so on a break the variable names the
        // first view that came back null; a missing R.id.rb_bubble_type_radio_btn stops the search
        // before R.id.tv_bubble_type_name is tried.
        missingId:
        {
            id = R.id.iv_bubble_type_image;
            AppCompatImageView ivBubbleTypeImage = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivBubbleTypeImage == null) {
                break missingId;
            }

            id = R.id.rb_bubble_type_radio_btn;
            AppCompatImageView rbBubbleTypeRadioBtn = (AppCompatImageView) b_2.Z(id, rootView);
            if (rbBubbleTypeRadioBtn == null) {
                break missingId;
            }

            id = R.id.tv_bubble_type_name;
            TextView tvBubbleTypeName = (TextView) b_2.Z(id, rootView);
            if (tvBubbleTypeName == null) {
                break missingId;
            }

            return new ItemBubbleTypeBinding((LinearLayout) rootView, ivBubbleTypeImage,
                    rbBubbleTypeRadioBtn, tvBubbleTypeName);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
