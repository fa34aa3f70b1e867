/*
 * Exposes the three views of the view_conversation_list_fast_scroller layout, but the holder has
 * no root of its own. inflate puts the layout's views into a caller's ViewGroup and binds against
 * that parent. bind resolves the bubble and two handle ids in order, keeping the given view uncast
 * as root. It throws, naming the first id with a null result, if any is absent.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewConversationListFastScrollerBinding {
    /**
     * Typed as plain View because it is whatever view bind received, which after inflate is the
     * parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView fastscrollerBubble;

    @NonNull
    public final ImageView fastscrollerHandle;

    @NonNull
    public final ImageView fastscrollerScrollHandle;

    private ViewConversationListFastScrollerBinding(@NonNull View rootView,
            @NonNull TextView fastscrollerBubble, @NonNull ImageView fastscrollerHandle,
            @NonNull ImageView fastscrollerScrollHandle) {
        this.rootView = rootView;
        this.fastscrollerBubble = fastscrollerBubble;
        this.fastscrollerHandle = fastscrollerHandle;
        this.fastscrollerScrollHandle = fastscrollerScrollHandle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewConversationListFastScrollerBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required, so it is checked first. A null parent fails with a
        // NullPointerException whose message is parent, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are added straight into the parent, which then serves as the root.
        inflater.inflate(R.layout.view_conversation_list_fast_scroller, parent);
        // The View returned by inflate is not kept. bind receives parent, so getRoot() later
        // returns that same container.
        return bind(parent);
    }

    @NonNull
    public static ViewConversationListFastScrollerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fastscroller_bubble;
            TextView fastscrollerBubble = (TextView) b_2.Z(id, rootView);
            if (fastscrollerBubble == null) {
                break missingId;
            }

            id = R.id.fastscroller_handle;
            ImageView fastscrollerHandle = (ImageView) b_2.Z(id, rootView);
            if (fastscrollerHandle == null) {
                break missingId;
            }

            id = R.id.fastscroller_scroll_handle;
            ImageView fastscrollerScrollHandle = (ImageView) b_2.Z(id, rootView);
            if (fastscrollerScrollHandle == null) {
                break missingId;
            }

            // No cast of the root happens, so any View type is accepted here. Only the three
            // children must give non-null results.
            return new ViewConversationListFastScrollerBinding(rootView, fastscrollerBubble,
                    fastscrollerHandle, fastscrollerScrollHandle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
