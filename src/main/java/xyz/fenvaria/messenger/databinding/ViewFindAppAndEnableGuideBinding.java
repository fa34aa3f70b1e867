/*
 * Binds the view_find_app_and_enable_guide layout, a RelativeLayout root holding an app icon image
 * and an app name text. Either inflate overload creates the root and passes it to bind. bind looks
 * up iv_app_icon then tv_app_name and either returns the holder or throws, naming the first
 * missing id.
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

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewFindAppAndEnableGuideBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppName;

    private ViewFindAppAndEnableGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAppIcon, @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFindAppAndEnableGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFindAppAndEnableGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false, so parent, when given, only yields layout params. The explicit
        // addView attaches afterwards and throws NullPointerException if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.view_find_app_and_enable_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFindAppAndEnableGuideBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // A break sends control past the return to the throw, with id still set. tv_app_name is
        // only looked up when iv_app_icon was found.
        missingId: {
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = (ImageView) b_2.Z(id, rootView);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = (TextView) b_2.Z(id, rootView);
            if (tvAppName == null) {
                break missingId;
            }

            return new ViewFindAppAndEnableGuideBinding((RelativeLayout) rootView, ivAppIcon,
                    tvAppName);
        }
        // getResourceName turns the id into its package:type/entry name for the message, for
        // example ending in id/tv_app_name when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
