/*
 * Binds R.layout.item_contact_select_title, a FrameLayout root with a single AppCompatTextView
 * child. inflate creates the tree and delegates to bind. bind builds the binding only if that
 * child is present, and otherwise throws a NullPointerException with the child's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemContactSelectTitleBinding implements ViewBinding {
    /**
     * Typed FrameLayout, matching the cast in bind and the narrowed return type of getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvContactSelectTitleName;

    private ItemContactSelectTitleBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tvContactSelectTitleName) {
        this.rootView = rootView;
        this.tvContactSelectTitleName = tvContactSelectTitleName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated FrameLayout and not the parent;
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_contact_select_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactSelectTitleBinding bind(@NonNull View rootView) {

        int id;
        // With only one required child, the labeled block has a single exit, reached when the
        // title view comes back null.
        missingId:
        {
            id = R.id.tv_contact_select_title_name;
            AppCompatTextView tvContactSelectTitleName = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvContactSelectTitleName == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new ItemContactSelectTitleBinding((FrameLayout) rootView,
                    tvContactSelectTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
