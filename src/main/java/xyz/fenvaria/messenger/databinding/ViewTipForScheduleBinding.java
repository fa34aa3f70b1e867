/*
 * Binds the view_tip_for_schedule layout: a RelativeLayout root with a tap image, a title text and
 * a ConstraintLayout container. Both inflate overloads create the root and hand it to bind. bind
 * resolves the three ids in order. It either builds the holder through the private constructor or
 * throws, naming the first id with a null result.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewTipForScheduleBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivScheduleTap;

    @NonNull
    public final TextView tvScheduleTitle;

    /**
     * A ConstraintLayout found by id under the RelativeLayout root, separate from the root itself.
     */
    @NonNull
    public final ConstraintLayout viewContainer;

    private ViewTipForScheduleBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivScheduleTap, @NonNull TextView tvScheduleTitle,
            @NonNull ConstraintLayout viewContainer) {
        this.rootView = rootView;
        this.ivScheduleTap = ivScheduleTap;
        this.tvScheduleTitle = tvScheduleTitle;
        this.viewContainer = viewContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipForScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipForScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even with a parent, so parent only provides layout params. addView then
        // attaches and throws NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.view_tip_for_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipForScheduleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Lookup order is iv_schedule_tap, tv_schedule_title, view_container, and each null breaks
        // to the throw. A layout missing only the container gets past the first two and reports
        // view_container.
        missingId: {
            id = R.id.iv_schedule_tap;
            ImageView ivScheduleTap = (ImageView) b_2.Z(id, rootView);
            if (ivScheduleTap == null) {
                break missingId;
            }

            id = R.id.tv_schedule_title;
            TextView tvScheduleTitle = (TextView) b_2.Z(id, rootView);
            if (tvScheduleTitle == null) {
                break missingId;
            }

            id = R.id.view_container;
            ConstraintLayout viewContainer = (ConstraintLayout) b_2.Z(id, rootView);
            if (viewContainer == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a RelativeLayout throws
            // ClassCastException after the children were found.
            return new ViewTipForScheduleBinding((RelativeLayout) rootView, ivScheduleTap,
                    tvScheduleTitle, viewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
