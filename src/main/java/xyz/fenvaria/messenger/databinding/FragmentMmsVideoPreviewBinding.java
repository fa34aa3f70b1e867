/*
 * Binds the fragment_mms_video_preview layout. inflate builds the tree, and bind resolves the
 * included controller, the cover image, the play image and the surface view, in that order. The
 * controller is wrapped in a LayoutMmsPreviewControllerBinding, while the other three are kept as
 * typed views. The binding is constructed only when all four lookups return non-null; otherwise
 * the first missing id is named in a NullPointerException.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentMmsVideoPreviewBinding {
    private final FrameLayout rootView;

    public final LayoutMmsPreviewControllerBinding iMmsVideoPreviewController;

    public final AppCompatImageView ivMmsVideoPreviewCover;

    public final AppCompatImageView ivMmsVideoPreviewPlay;

    /**
     * bind casts the b_2.Z result for its id to SurfaceView, so a different view class under that
     * id fails with ClassCastException, not the missing-view error.
     */
    public final SurfaceView svMmsVideoPreview;

    private FragmentMmsVideoPreviewBinding(FrameLayout rootView,
                                           LayoutMmsPreviewControllerBinding iMmsVideoPreviewController,
                                           AppCompatImageView ivMmsVideoPreviewCover, AppCompatImageView ivMmsVideoPreviewPlay,
                                           SurfaceView svMmsVideoPreview) {
        this.rootView = rootView;
        this.iMmsVideoPreviewController = iMmsVideoPreviewController;
        this.ivMmsVideoPreviewCover = ivMmsVideoPreviewCover;
        this.ivMmsVideoPreviewPlay = ivMmsVideoPreviewPlay;
        this.svMmsVideoPreview = svMmsVideoPreview;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static FragmentMmsVideoPreviewBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentMmsVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true. That
        // case needs a non-null parent, and the view is attached before bind checks its children.
        View root = inflater.inflate(R.layout.fragment_mms_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMmsVideoPreviewBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing
        int id;
        missingId: {
            // Checked first, so when several views are missing the message names the controller.
            id = R.id.i_mms_video_preview_controller;
            View iMmsVideoPreviewController = b_2.Z(id, rootView);
            if (iMmsVideoPreviewController == null) {
                break missingId;
            }
            // Wrapped right after its presence check, before the three remaining views are looked
            // up.
            LayoutMmsPreviewControllerBinding binding_iMmsVideoPreviewController = LayoutMmsPreviewControllerBinding.bind(iMmsVideoPreviewController);

            id = R.id.iv_mms_video_preview_cover;
            AppCompatImageView ivMmsVideoPreviewCover = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivMmsVideoPreviewCover == null) {
                break missingId;
            }

            id = R.id.iv_mms_video_preview_play;
            AppCompatImageView ivMmsVideoPreviewPlay = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivMmsVideoPreviewPlay == null) {
                break missingId;
            }

            id = R.id.sv_mms_video_preview;
            SurfaceView svMmsVideoPreview = (SurfaceView) b_2.Z(id, rootView);
            if (svMmsVideoPreview == null) {
                break missingId;
            }

            // Both image views share the AppCompatImageView type, so swapping the cover and play
            // arguments would still compile; the order must match the constructor.
            return new FragmentMmsVideoPreviewBinding((FrameLayout) rootView,
                    binding_iMmsVideoPreviewController, ivMmsVideoPreviewCover, ivMmsVideoPreviewPlay,
                    svMmsVideoPreview);
        }
        // If the controller and both images are present but the surface view is not, id still
        // equals R.id.sv_mms_video_preview here, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRoot() {
        // Returns the FrameLayout root widened to View.
        return getRootLayout();
    }
}
