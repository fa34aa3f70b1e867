/*
 * Holds the view_common_guide_bottom_dialog layout's LinearLayout root and three children found by
 * id, so callers reach them through fields. inflate creates the layout, optionally adds it to a
 * parent, and hands it to bind. bind either returns a holder with every field non-null or throws,
 * naming the first missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewCommonGuideBottomDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGotIt;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvMessage;

    private ViewCommonGuideBottomDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGotIt, @NonNull FrameLayout flContainer, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.flContainer = flContainer;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonGuideBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonGuideBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so parent only supplies layout
        // params. The explicit addView below does the attach, and it throws NullPointerException
        // if parent is null.
        View root = inflater.inflate(R.layout.view_common_guide_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonGuideBottomDialogBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Lookups run btn_got_it, fl_container, tv_message, and a null from b_2.Z breaks out of
        // the block. When both fl_container and tv_message are missing, only fl_container is
        // named.
        missingId: {
            id = R.id.btn_got_it;
            Button btnGotIt = (Button) b_2.Z(id, rootView);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) b_2.Z(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) b_2.Z(id, rootView);
            if (tvMessage == null) {
                break missingId;
            }

            // The root is cast here, after the children. A root that is not a LinearLayout throws
            // ClassCastException only once all three lookups have succeeded.
            return new ViewCommonGuideBottomDialogBinding((LinearLayout) rootView, btnGotIt,
                    flContainer, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
