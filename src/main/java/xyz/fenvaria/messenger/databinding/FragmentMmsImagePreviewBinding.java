/*
 * Binds the fragment_mms_image_preview layout, whose only required child is the image preview
 * view. inflate builds the tree and passes its root to bind. bind checks that one view and casts
 * the root to FrameLayout before constructing the binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentMmsImagePreviewBinding {
    private final FrameLayout rootView;

    public final AppCompatImageView ivMmsImagePreview;

    private FragmentMmsImagePreviewBinding(FrameLayout rootView,
                                           AppCompatImageView ivMmsImagePreview) {
        this.rootView = rootView;
        this.ivMmsImagePreview = ivMmsImagePreview;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static FragmentMmsImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmsImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root. It is added to parent
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_mms_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMmsImagePreviewBinding bind(View rootView) {
        // With a single required view there is nothing to break out of, so the missing case throws
        // inline.
        int id = R.id.iv_mms_image_preview;
        AppCompatImageView ivMmsImagePreview = (AppCompatImageView) b_2.Z(id, rootView);
        if (ivMmsImagePreview == null) {
            // The message carries the full resource name, in the form
            // package:id/iv_mms_image_preview.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new FragmentMmsImagePreviewBinding((FrameLayout) rootView, ivMmsImagePreview);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
