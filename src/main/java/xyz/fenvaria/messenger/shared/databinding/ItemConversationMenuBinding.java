/*
 * Exposes the icon and name views of R.layout.item_conversation_menu, rooted in a LinearLayout.
 * Each inflate overload inflates the layout and returns bind's result. bind is the only caller of
 * the constructor, so a binding exists only after its AppCompatImageView and AppCompatTextView
 * children have both been found non-null. Otherwise bind throws a NullPointerException that names
 * the first missing child.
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

public final class ItemConversationMenuBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivConversationMenuItemIcon;

    @NonNull
    public final AppCompatTextView tvConversationMenuItemName;

    /**
     * Private, called only from bind once both children have been checked.
     */
    private ItemConversationMenuBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivConversationMenuItemIcon,
            @NonNull AppCompatTextView tvConversationMenuItemName) {
        this.rootView = rootView;
        this.ivConversationMenuItemIcon = ivConversationMenuItemIcon;
        this.tvConversationMenuItemName = tvConversationMenuItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate would return the parent if attachToRoot were true, so it is false and addView
        // attaches the root by hand. bind thus receives the layout root.
        View root = inflater.inflate(R.layout.item_conversation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationMenuBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv_conversation_menu_item_icon;
            // If the view under this id is not an AppCompatImageView, the cast throws
            // ClassCastException before the null check is reached.
            AppCompatImageView ivConversationMenuItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivConversationMenuItemIcon == null) {
                break missingId;
            }

            id = R.id.tv_conversation_menu_item_name;
            AppCompatTextView tvConversationMenuItemName = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvConversationMenuItemName == null) {
                break missingId;
            }

            return new ItemConversationMenuBinding((LinearLayout) rootView,
                    ivConversationMenuItemIcon, tvConversationMenuItemName);
        }
        // For a missing name view, id equals R.id.tv_conversation_menu_item_name, and the message
        // carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
