/*
 * Binds R.layout.item_faqs, a LinearLayout root with two TextView children, answer and question.
 * Both inflate overloads go through bind, which checks the children in that order. bind builds the
 * binding only if both are non-null, and otherwise throws a NullPointerException with the missing
 * one's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemFaqsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView answer;

    @NonNull
    public final TextView question;

    /**
     * Private, so every instance comes from bind with both text views checked.
     */
    private ItemFaqsBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
            @NonNull TextView question) {
        this.rootView = rootView;
        this.answer = answer;
        this.question = question;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to addView so that bind gets
        // the inflated root.
        View root = inflater.inflate(R.layout.item_faqs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqsBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // answer is checked before question, so if both are missing the exception names
            // answer.
            id = R.id.answer;
            TextView answer = (TextView) b_2.Z(id, rootView);
            if (answer == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = (TextView) b_2.Z(id, rootView);
            if (question == null) {
                break missingId;
            }

            return new ItemFaqsBinding((LinearLayout) rootView, answer, question);
        }
        // Resolves the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
