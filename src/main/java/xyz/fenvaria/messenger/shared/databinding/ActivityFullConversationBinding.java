/*
 * Wraps the activity_full_conversation layout, whose LinearLayout root holds one required
 * FrameLayout with id message_list_container. Either inflate overload builds the tree and passes
 * its root to bind, which checks for that child and throws with its resource name if it is absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityFullConversationBinding {
    public final FrameLayout messageListContainer;
    private final LinearLayout rootView;

    private ActivityFullConversationBinding(LinearLayout rootView, FrameLayout messageListContainer) {
        this.rootView = rootView;
        this.messageListContainer = messageListContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFullConversationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFullConversationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false is passed so the call returns the new root rather than the parent; attaching, if
        // asked for, is done separately below.
        View root = layoutInflater.inflate(R.layout.activity_full_conversation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullConversationBinding bind(@NonNull View view) {
        int id = R.id.message_list_container;
        FrameLayout frameLayout = (FrameLayout) DpConverter.findViewById(id, view);
        if (frameLayout != null) {
            // The root is cast to LinearLayout, so a layout with another root type fails with
            // ClassCastException.
            return new ActivityFullConversationBinding((LinearLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
