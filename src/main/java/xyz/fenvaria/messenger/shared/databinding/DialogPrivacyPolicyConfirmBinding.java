/*
 * Gives typed access to the agree, content and disagree text views of the
 * dialog_privacy_policy_confirm layout, whose root must be a LinearLayout. Both inflate overloads
 * end in bind, which can also be used alone on a view tree that other code already inflated. bind
 * checks the three IDs in a fixed order and either returns a fully populated instance or throws,
 * so no field is ever left null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogPrivacyPolicyConfirmBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrivacyPolicyAgree;

    @NonNull
    public final TextView tvPrivacyPolicyContent;

    @NonNull
    public final TextView tvPrivacyPolicyDisagree;

    private DialogPrivacyPolicyConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvPrivacyPolicyAgree, @NonNull TextView tvPrivacyPolicyContent,
            @NonNull TextView tvPrivacyPolicyDisagree) {
        this.rootView = rootView;
        this.tvPrivacyPolicyAgree = tvPrivacyPolicyAgree;
        this.tvPrivacyPolicyContent = tvPrivacyPolicyContent;
        this.tvPrivacyPolicyDisagree = tvPrivacyPolicyDisagree;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add getRoot()
        // to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_policy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyPolicyConfirmBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, on a jump out of the labeled block, it names the
        // view that was not found. For example, a tree lacking only tv_privacy_policy_disagree
        // reports that ID after the first two lookups succeed.
        int id;
        missingId: {
            id = R.id.tv_privacy_policy_agree;
            TextView tvPrivacyPolicyAgree = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvPrivacyPolicyAgree == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy_content;
            TextView tvPrivacyPolicyContent = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvPrivacyPolicyContent == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy_disagree;
            TextView tvPrivacyPolicyDisagree = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvPrivacyPolicyDisagree == null) {
                break missingId;
            }

            return new DialogPrivacyPolicyConfirmBinding((LinearLayout) rootView,
                    tvPrivacyPolicyAgree, tvPrivacyPolicyContent, tvPrivacyPolicyDisagree);
        }
        // The failure is thrown as a NullPointerException carrying the resource's full name, so
        // callers can never get a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
