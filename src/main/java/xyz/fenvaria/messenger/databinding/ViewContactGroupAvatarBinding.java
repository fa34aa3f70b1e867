/*
 * Gives typed access to the view_contact_group_avatar layout: a ConstraintLayout root with a left
 * and a right set of card, name text and image. The inflate overloads build the layout and call
 * bind. bind looks up the six children in a fixed order and either constructs the holder or
 * throws, naming the first id that returned null. Fields are assigned once in the private
 * constructor, so a holder always refers to one inflated hierarchy.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewContactGroupAvatarBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Left and right fields come in matched sets of card, name and image. Each one has its own id,
     * so a layout lacking either side fails bind.
     */
    @NonNull
    public final CardView avatarCardViewLeft;

    @NonNull
    public final CardView avatarCardViewRight;

    @NonNull
    public final TextView contactAvatarNameLeft;

    @NonNull
    public final TextView contactAvatarNameRight;

    @NonNull
    public final ImageView ivContactAvatarLeft;

    @NonNull
    public final ImageView ivContactAvatarRight;

    private ViewContactGroupAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView avatarCardViewLeft, @NonNull CardView avatarCardViewRight,
            @NonNull TextView contactAvatarNameLeft, @NonNull TextView contactAvatarNameRight,
            @NonNull ImageView ivContactAvatarLeft, @NonNull ImageView ivContactAvatarRight) {
        this.rootView = rootView;
        this.avatarCardViewLeft = avatarCardViewLeft;
        this.avatarCardViewRight = avatarCardViewRight;
        this.contactAvatarNameLeft = contactAvatarNameLeft;
        this.contactAvatarNameRight = contactAvatarNameRight;
        this.ivContactAvatarLeft = ivContactAvatarLeft;
        this.ivContactAvatarRight = ivContactAvatarRight;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: the root is neither attached nor given container
     * layout params.
     */
    @NonNull
    public static ViewContactGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContactGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false here, parent, when given, only shapes the root's layout params.
        // attachToParent then decides whether addView is called, and true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.view_contact_group_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContactGroupAvatarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Success returns from inside the labeled block, so reaching the code after it means some
        // lookup gave null and id holds that lookup's id. Example: if both Right views are
        // missing, the Left card is checked first and the Right card next, so id is left at
        // R.id.avatarCardViewRight.
        missingId: {
            id = R.id.avatarCardViewLeft;
            CardView avatarCardViewLeft = (CardView) b_2.Z(id, rootView);
            if (avatarCardViewLeft == null) {
                break missingId;
            }

            id = R.id.avatarCardViewRight;
            CardView avatarCardViewRight = (CardView) b_2.Z(id, rootView);
            if (avatarCardViewRight == null) {
                break missingId;
            }

            id = R.id.contactAvatarNameLeft;
            TextView contactAvatarNameLeft = (TextView) b_2.Z(id, rootView);
            if (contactAvatarNameLeft == null) {
                break missingId;
            }

            id = R.id.contactAvatarNameRight;
            TextView contactAvatarNameRight = (TextView) b_2.Z(id, rootView);
            if (contactAvatarNameRight == null) {
                break missingId;
            }

            id = R.id.ivContactAvatarLeft;
            ImageView ivContactAvatarLeft = (ImageView) b_2.Z(id, rootView);
            if (ivContactAvatarLeft == null) {
                break missingId;
            }

            id = R.id.ivContactAvatarRight;
            ImageView ivContactAvatarRight = (ImageView) b_2.Z(id, rootView);
            if (ivContactAvatarRight == null) {
                break missingId;
            }

            // The root cast happens last. A root other than a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            return new ViewContactGroupAvatarBinding((ConstraintLayout) rootView, avatarCardViewLeft,
                    avatarCardViewRight, contactAvatarNameLeft, contactAvatarNameRight,
                    ivContactAvatarLeft, ivContactAvatarRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
