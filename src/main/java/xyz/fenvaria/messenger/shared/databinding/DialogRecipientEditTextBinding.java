/*
 * Wraps the dialog_recipient_edit_text layout, whose FrameLayout root holds a single
 * RecipientEditTextView from the chips library under edit_text. inflate builds the tree and passes
 * it to bind, which returns a binding only when that view is found.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRecipientEditTextBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The one child exposed as a field; the root itself is reached only through getRoot.
     */
    @NonNull
    public final RecipientEditTextView editText;

    private DialogRecipientEditTextBinding(@NonNull FrameLayout rootView,
            @NonNull RecipientEditTextView editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecipientEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecipientEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recipient_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecipientEditTextBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block has just one early exit, but it still leaves id
        // set so the error below can name edit_text if it is absent.
        missingId: {
            id = R.id.edit_text;
            RecipientEditTextView editText = (RecipientEditTextView) DpConverter.findChildViewById(id, rootView);
            if (editText == null) {
                break missingId;
            }

            // A root of any class other than FrameLayout fails here with ClassCastException.
            return new DialogRecipientEditTextBinding((FrameLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
