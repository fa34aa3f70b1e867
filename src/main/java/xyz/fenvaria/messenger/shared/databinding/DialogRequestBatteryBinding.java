/*
 * Binds the dialog_request_battery layout under a ConstraintLayout root, exposing a card
 * container, a plain ImageView, an AppCompat close image and an allow text view. Each inflate
 * overload creates the tree and passes its root to bind. bind looks up the four IDs in order and
 * builds the instance only if all exist; otherwise it throws with the first missing name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRequestBatteryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvContainer;

    /**
     * Declared as a plain ImageView, so any ImageView subclass under iv_photo_bg passes the cast
     * in bind.
     */
    @NonNull
    public final ImageView ivPhotoBg;

    @NonNull
    public final AppCompatImageView ivRequestFloatingClose;

    @NonNull
    public final TextView tvAllow;

    private DialogRequestBatteryBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvContainer, @NonNull ImageView ivPhotoBg,
            @NonNull AppCompatImageView ivRequestFloatingClose, @NonNull TextView tvAllow) {
        this.rootView = rootView;
        this.cvContainer = cvContainer;
        this.ivPhotoBg = ivPhotoBg;
        this.ivRequestFloatingClose = ivRequestFloatingClose;
        this.tvAllow = tvAllow;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRequestBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRequestBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can be handed to bind on its own. Attachment, if
        // asked for, follows through addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.dialog_request_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRequestBatteryBinding bind(@NonNull View rootView) {
        int id;
        // Exits the block on the first null, leaving id on that view. With cv_container present
        // but iv_photo_bg absent, the message names iv_photo_bg and the other two views are never
        // looked up.
        missingId: {
            id = R.id.cv_container;
            CardView cvContainer = (CardView) DpConverter.findChildViewById(id, rootView);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.iv_photo_bg;
            ImageView ivPhotoBg = (ImageView) DpConverter.findChildViewById(id, rootView);
            if (ivPhotoBg == null) {
                break missingId;
            }

            id = R.id.iv_request_floating_close;
            AppCompatImageView ivRequestFloatingClose = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivRequestFloatingClose == null) {
                break missingId;
            }

            id = R.id.tv_allow;
            TextView tvAllow = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvAllow == null) {
                break missingId;
            }

            // Because rootView is cast here, a root that is not a ConstraintLayout is detected
            // only after all four children were found.
            return new DialogRequestBatteryBinding((ConstraintLayout) rootView, cvContainer,
                    ivPhotoBg, ivRequestFloatingClose, tvAllow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
