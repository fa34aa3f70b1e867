/*
 * Binds R.layout.item_conversation_native_ads: a RelativeLayout root, a FrameLayout child, and a
 * nested view whose own children are bound by ViewNativeAdsPlaceholderBinding. The inflate
 * overloads produce the tree and call bind. bind checks the FrameLayout, then the nested view,
 * then passes the nested view to the other binding's bind and wraps the results. A null child at
 * this level ends in a NullPointerException naming it.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemConversationNativeAdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flNativeAdsContainer;

    /**
     * Holds the binding of the nested layout rather than its root view, so callers reach the
     * placeholder's children through it.
     */
    @NonNull
    public final ViewNativeAdsPlaceholderBinding iNativeAdsPlaceholder;

    private ItemConversationNativeAdsBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flNativeAdsContainer,
            @NonNull ViewNativeAdsPlaceholderBinding iNativeAdsPlaceholder) {
        this.rootView = rootView;
        this.flNativeAdsContainer = flNativeAdsContainer;
        this.iNativeAdsPlaceholder = iNativeAdsPlaceholder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so that bind receives the RelativeLayout root, not the
        // parent.
        View root = inflater.inflate(R.layout.item_conversation_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationNativeAdsBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.fl_native_ads_container;
            FrameLayout flNativeAdsContainer = (FrameLayout) b_2.Z(id, rootView);
            if (flNativeAdsContainer == null) {
                break missingId;
            }

            id = R.id.i_native_ads_placeholder;
            // Only checked for null here; its type and children are left to the nested bind.
            View iNativeAdsPlaceholder = b_2.Z(id, rootView);
            if (iNativeAdsPlaceholder == null) {
                break missingId;
            }
            // An exception from the nested bind is not caught and propagates to the caller; only
            // null results at this level reach the throw below.
            ViewNativeAdsPlaceholderBinding binding = ViewNativeAdsPlaceholderBinding.bind(
                    iNativeAdsPlaceholder);

            return new ItemConversationNativeAdsBinding((RelativeLayout) rootView,
                    flNativeAdsContainer, binding);
        }
        // Only failures at this level get here, so id is either R.id.fl_native_ads_container or
        // R.id.i_native_ads_placeholder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
