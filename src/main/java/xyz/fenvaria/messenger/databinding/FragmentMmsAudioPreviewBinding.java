/*
 * Binds the fragment_mms_audio_preview layout. inflate creates the view tree and hands its root to
 * bind, which checks the included preview-controller view and then the image preview by id. The
 * controller is wrapped in its own LayoutMmsPreviewControllerBinding, so callers reach its
 * children through that nested binding rather than through a raw View. Construction happens only
 * after both lookups return non-null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentMmsAudioPreviewBinding {
    private final FrameLayout rootView;

    /**
     * Nested binding built in bind from the included controller view, not a view itself.
     */
    public final LayoutMmsPreviewControllerBinding iMmsAudioPreviewController;

    public final AppCompatImageView ivMmsImagePreview;

    private FragmentMmsAudioPreviewBinding(FrameLayout rootView,
                                           LayoutMmsPreviewControllerBinding iMmsAudioPreviewController,
                                           AppCompatImageView ivMmsImagePreview) {
        this.rootView = rootView;
        this.iMmsAudioPreviewController = iMmsAudioPreviewController;
        this.ivMmsImagePreview = ivMmsImagePreview;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static FragmentMmsAudioPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmsAudioPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated detached and then added by hand when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_mms_audio_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMmsAudioPreviewBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing
        int id;
        missingId: {
            id = R.id.i_mms_audio_preview_controller;
            // Kept as a plain View because only its presence is checked before it is wrapped.
            View iMmsAudioPreviewController = b_2.Z(id, rootView);
            if (iMmsAudioPreviewController == null) {
                break missingId;
            }
            // Wrapped as soon as it is found, before the image preview is looked up.
            LayoutMmsPreviewControllerBinding binding_iMmsAudioPreviewController = LayoutMmsPreviewControllerBinding.bind(iMmsAudioPreviewController);

            id = R.id.iv_mms_image_preview;
            AppCompatImageView ivMmsImagePreview = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivMmsImagePreview == null) {
                break missingId;
            }

            return new FragmentMmsAudioPreviewBinding((FrameLayout) rootView,
                    binding_iMmsAudioPreviewController, ivMmsImagePreview);
        }
        // If the controller was found but the image preview was not, id here is
        // R.id.iv_mms_image_preview, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRoot() {
        return getRootLayout();
    }
}
