/*
 * Binds the dialog_request_call_info layout, the largest here, with seven views under a
 * ConstraintLayout root: a card container, three AppCompat image views, a LinearLayout container
 * and two AppCompat text views. inflate creates the tree and passes its root to bind. bind
 * resolves the seven IDs one after another and constructs the instance only when all are present.
 * Every field is final and non-null once built, so callers can use any of them without checks, and
 * getRoot returns the same root view that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRequestCallInfoBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvContainer;

    @NonNull
    public final AppCompatImageView ivNumberLocationCheckButton;

    @NonNull
    public final AppCompatImageView ivPhotoBg;

    @NonNull
    public final AppCompatImageView ivRequestCallInfoClose;

    /**
     * Typed as LinearLayout rather than a generic view, so the element under
     * ll_privacy_policy_container must be a LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout llPrivacyPolicyContainer;

    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;

    @NonNull
    public final AppCompatTextView tvRequestCallInfoEnable;

    private DialogRequestCallInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvContainer,
            @NonNull AppCompatImageView ivNumberLocationCheckButton,
            @NonNull AppCompatImageView ivPhotoBg,
            @NonNull AppCompatImageView ivRequestCallInfoClose,
            @NonNull LinearLayout llPrivacyPolicyContainer, @NonNull AppCompatTextView tvPrivacyPolicy,
            @NonNull AppCompatTextView tvRequestCallInfoEnable) {
        this.rootView = rootView;
        this.cvContainer = cvContainer;
        this.ivNumberLocationCheckButton = ivNumberLocationCheckButton;
        this.ivPhotoBg = ivPhotoBg;
        this.ivRequestCallInfoClose = ivRequestCallInfoClose;
        this.llPrivacyPolicyContainer = llPrivacyPolicyContainer;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRequestCallInfoEnable = tvRequestCallInfoEnable;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRequestCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree; the caller is responsible for adding getRoot() to whatever
        // shows it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRequestCallInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment false and adding afterwards means bind gets the layout's root
        // in both cases. With attachToParent true and parent null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_request_call_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRequestCallInfoBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the error. The seven lookups run from cv_container to
        // tv_request_call_info_enable, and the first null breaks out with id on that entry. So a
        // tree missing both iv_photo_bg and tv_privacy_policy reports iv_photo_bg.
        missingId: {
            id = R.id.cv_container;
            CardView cvContainer = (CardView) DpConverter.findChildViewById(id, rootView);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.iv_number_location_check_button;
            AppCompatImageView ivNumberLocationCheckButton = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivNumberLocationCheckButton == null) {
                break missingId;
            }

            id = R.id.iv_photo_bg;
            AppCompatImageView ivPhotoBg = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivPhotoBg == null) {
                break missingId;
            }

            id = R.id.iv_request_call_info_close;
            AppCompatImageView ivRequestCallInfoClose = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivRequestCallInfoClose == null) {
                break missingId;
            }

            id = R.id.ll_privacy_policy_container;
            LinearLayout llPrivacyPolicyContainer = (LinearLayout) DpConverter.findChildViewById(id, rootView);
            if (llPrivacyPolicyContainer == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_request_call_info_enable;
            AppCompatTextView tvRequestCallInfoEnable = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvRequestCallInfoEnable == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; the root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogRequestCallInfoBinding((ConstraintLayout) rootView, cvContainer,
                    ivNumberLocationCheckButton, ivPhotoBg, ivRequestCallInfoClose,
                    llPrivacyPolicyContainer, tvPrivacyPolicy, tvRequestCallInfoEnable);
        }
        // Converts the int ID into its full resource name so the exception says which view is
        // absent rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
