/*
 * Binds the dialog_private_input_number layout: an editable input field, cancel and OK text views,
 * and a title, all under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * resolves the four IDs in order and constructs the instance only when every one is present.
 * Callers reach the four views through the public final fields and show the tree through getRoot.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogPrivateInputNumberBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AppCompatEditText, so the view under et_input must be that class or a subclass, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private DialogPrivateInputNumberBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etInput, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivateInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivateInputNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params suited to that parent without
        // attaching it; the manual addView then attaches only on request.
        View root = inflater.inflate(R.layout.dialog_private_input_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivateInputNumberBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in the order et_input, tv_cancel, tv_ok, tv_title. The first null exits
        // the block, so later IDs are not looked up and the error names only that first gap.
        missingId: {
            id = R.id.et_input;
            AppCompatEditText etInput = (AppCompatEditText) DpConverter.findChildViewById(id, rootView);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppCompatTextView tvOk = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogPrivateInputNumberBinding((LinearLayout) rootView, etInput, tvCancel,
                    tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
