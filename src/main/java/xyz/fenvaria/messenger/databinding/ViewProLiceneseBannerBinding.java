/*
 * Binds the view_pro_licenese_banner layout, whose ConstraintLayout root holds one banner image
 * found by id. inflate creates the root, and bind either returns the holder or throws naming
 * ivBannerImage when its lookup gives null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewProLiceneseBannerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBannerImage;

    private ViewProLiceneseBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBannerImage) {
        this.rootView = rootView;
        this.ivBannerImage = ivBannerImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is returned detached and without container layout params.
     */
    @NonNull
    public static ViewProLiceneseBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProLiceneseBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so parent, if any, only supplies layout params. addView below
        // attaches, and it fails with NullPointerException when parent is null but attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_pro_licenese_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProLiceneseBannerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // With one lookup, a break here always means ivBannerImage was null, so id holds
        // R.id.ivBannerImage at the throw.
        missingId: {
            id = R.id.ivBannerImage;
            ImageView ivBannerImage = (ImageView) b_2.Z(id, rootView);
            if (ivBannerImage == null) {
                break missingId;
            }

            return new ViewProLiceneseBannerBinding((ConstraintLayout) rootView, ivBannerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
