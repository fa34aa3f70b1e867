/*
 * Shows a list row with a title that is fixed at construction and an optional preview image.
 * clearThumbnail hides the preview area, and each updateThumbnail overload shows it again, loading
 * either a file path through Glide or a drawable.
 */
package xyz.fenvaria.messenger.shared.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import xyz.fenvaria.messenger.shared.R;

@SuppressLint("ViewConstructor")
public class ThinkListThumbnailItemView extends ThinkListItemView {

    private final AppCompatImageView ivPreview;
    private final View vPreviewContainer;

    public ThinkListThumbnailItemView(Context context, int thumbnailSize, String title) {
        super(context, thumbnailSize);

        // The title view is kept only as a local, so the title is set once here and this class
        // offers no way to change it later.
        AppCompatTextView tvTitle = findViewById(R.id.tv_think_list_thumbnail_item_title);
        vPreviewContainer = findViewById(R.id.fl_think_list_thumbnail_item_preview_container);
        ivPreview = findViewById(R.id.iv_think_list_thumbnail_item_preview);
        tvTitle.setText(title);
    }

    public void clearThumbnail() {
        // GONE hides the container and also drops its layout space; the image view keeps whatever
        // it last showed.
        vPreviewContainer.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.item_think_list_thumbnail;
    }

    public void updateThumbnail(String imageFilePath) {
        Context context = getContext();
        // With no context the call returns early, so the container keeps its current visibility.
        if (context == null) {
            return;
        }

        vPreviewContainer.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(imageFilePath)
                .into(ivPreview);
    }

    public void updateThumbnail(Drawable drawable) {
        if (getContext() == null) {
            return;
        }

        vPreviewContainer.setVisibility(View.VISIBLE);

        ivPreview.setImageDrawable(drawable);
    }
}
