/*
 * Binds the dialog_reminder_set_exact_permission layout, exposing a CardView, two image views and
 * a text view under a ConstraintLayout root. Inflation goes through inflate, which hands the root
 * to bind. bind is the one place that resolves and checks the IDs, so every instance carries four
 * non-null views from the same tree. The view fields are final and public, while the root stays
 * private behind getRoot.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogReminderSetExactPermissionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a CardView or subclass in the layout, since bind casts the lookup result to that
     * type.
     */
    @NonNull
    public final CardView cvReminderPermissionAllow;

    @NonNull
    public final AppCompatImageView ivReminderPermissionBg;

    @NonNull
    public final AppCompatImageView ivReminderPermissionClose;

    @NonNull
    public final AppCompatTextView tvReminderPermission;

    private DialogReminderSetExactPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvReminderPermissionAllow,
            @NonNull AppCompatImageView ivReminderPermissionBg,
            @NonNull AppCompatImageView ivReminderPermissionClose,
            @NonNull AppCompatTextView tvReminderPermission) {
        this.rootView = rootView;
        this.cvReminderPermissionAllow = cvReminderPermissionAllow;
        this.ivReminderPermissionBg = ivReminderPermissionBg;
        this.ivReminderPermissionClose = ivReminderPermissionClose;
        this.tvReminderPermission = tvReminderPermission;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReminderSetExactPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached, and the caller must add
        // it to a parent or dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReminderSetExactPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reminder_set_exact_permission, parent, false);
        // Runs only after inflation with false, so the tree is never added twice. A true flag with
        // a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReminderSetExactPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cv_reminder_permission_allow, iv_reminder_permission_bg,
        // iv_reminder_permission_close, then tv_reminder_permission. id is overwritten before each
        // one, so a break leaves it on the first view not found. For example, a layout lacking
        // iv_reminder_permission_close reports that name even if tv_reminder_permission is also
        // absent.
        missingId: {
            id = R.id.cv_reminder_permission_allow;
            CardView cvReminderPermissionAllow = (CardView) DpConverter.findChildViewById(id, rootView);
            if (cvReminderPermissionAllow == null) {
                break missingId;
            }

            id = R.id.iv_reminder_permission_bg;
            AppCompatImageView ivReminderPermissionBg = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivReminderPermissionBg == null) {
                break missingId;
            }

            id = R.id.iv_reminder_permission_close;
            AppCompatImageView ivReminderPermissionClose = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivReminderPermissionClose == null) {
                break missingId;
            }

            id = R.id.tv_reminder_permission;
            AppCompatTextView tvReminderPermission = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvReminderPermission == null) {
                break missingId;
            }

            return new DialogReminderSetExactPermissionBinding((ConstraintLayout) rootView,
                    cvReminderPermissionAllow, ivReminderPermissionBg, ivReminderPermissionClose,
                    tvReminderPermission);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
