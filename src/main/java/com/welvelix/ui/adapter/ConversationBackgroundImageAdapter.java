/*
 * Lists conversation background images together with an add tile. Each item's getItemType gives
 * the RecyclerView view type: 0 is the add tile (AddImageItem) and 1 is an image
 * (SelectableImageItem). Image tiles load their URI through Glide, with a placeholder and a
 * cross-fade, and show a check mark and a selected status while their selected flag is set. A tap
 * on the add tile goes to the listener. A tap on an image selects it through
 * updateSelectedItem(int), and updateSelectedItem(String) uses the same method once it finds a
 * URI. The selection is held twice, in selectedPosition and in each item's flag, and
 * updateSelectedItem keeps the two in step.
 */
package com.welvelix.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ItemConversationBgImageSelectorAddBinding;
import xyz.fenvaria.messenger.databinding.ItemConversationBgImageSelectorImageBinding;
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder;

public final class ConversationBackgroundImageAdapter extends RecyclerView.Adapter {
    
    /**
     * Stored as the caller's own list, so the caller's later changes show once the adapter is
     * notified.
     */
    public final List<ImageItem> items;
    /**
     * -1 means no tile is selected. Only updateSelectedItem(int) changes this value.
     */
    public int selectedPosition = -1;
    public final ImageSelectionListener listener;
    
    public interface ImageSelectionListener {
        /** The add tile was tapped: the host lets the user pick an image of their own. */
        void onAddImageClick();
    }
    
    /**
     * The value returned also serves as the view type, so each implementation must return 0 or 1
     * to match a layout in onCreateViewHolder.
     */
    public interface ImageItem {
        int getItemType();
    }
    
    public static final class ImageViewHolder2 extends MultiViewHolder {
        public final ItemConversationBgImageSelectorImageBinding binding;

        public ImageViewHolder2(ItemConversationBgImageSelectorImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps no binding because onBindViewHolder never touches the add tile.
     */
    public static final class AddImageViewHolder extends MultiViewHolder {


        public AddImageViewHolder(ItemConversationBgImageSelectorAddBinding binding) {
            super(binding.getRoot());

        }
    }
    
    public static final class SelectableImageItem implements ImageItem {

        public final ConversationBackgroundImageInfo imageInfo;
        
        public final boolean isPreset;
        
        /**
         * Read by onBindViewHolder to show the check mark and the status. updateSelectedItem(int)
         * sets and clears it.
         */
        public boolean selected;

        public SelectableImageItem(ConversationBackgroundImageInfo imageInfo, boolean isPreset, boolean selected) {
            this.imageInfo = imageInfo;
            this.isPreset = isPreset;
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
    
    public static final class AddImageItem implements ImageItem {

        @Override
        public int getItemType() {
            return 0;
        }
    }
    
    public ConversationBackgroundImageAdapter(ArrayList<ImageItem> items, ImageSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiViewHolder viewHolder;
        // Any view type other than 0 gets the image layout.
        if (viewType == 0) {
            viewHolder = new AddImageViewHolder(ItemConversationBgImageSelectorAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            viewHolder = new ImageViewHolder2(ItemConversationBgImageSelectorImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        MultiViewHolder finalVH = viewHolder;
        View root = finalVH.itemView;
        // Each holder gets its listener once, when it is created. The position is read on each tap
        // because a recycled holder can move to another row.
        root.setOnClickListener(v -> {
            // The add tile asks the host for a new image; an image row becomes the selected one.
            int position = finalVH.getBindingAdapterPosition();
            // Ignores NO_POSITION (-1) and indexes that no longer exist after the list changed.
            if (position < 0 || position >= items.size()) {
                return;
            }
            if (items.get(position).getItemType() == 0) {
                listener.onAddImageClick();
            } else {
                updateSelectedItem(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        SelectableImageItem selectableItem;
        RequestBuilder<Drawable> gld;
        
        // Only image tiles have data to bind; the add tile's layout stays as it was inflated.
        if (item.getItemType() != 1) {
            return;
        }
        selectableItem = (SelectableImageItem) item;
        ImageViewHolder2 ivh = (ImageViewHolder2) holder;
        // Loading into the ImageView below replaces any earlier Glide request on that view, so a
        // recycled tile does not later show the previous row's image.
        gld = Glide.with(ivh.itemView).load(selectableItem.imageInfo.getUri())
                .placeholder(R.drawable.ic_vector_conversation_bg_placeholder);
        // 500 ms cross-fade when the image appears
        DrawableTransitionOptions crossFade = DrawableTransitionOptions.withCrossFade(500);
        ImageView imageView = ivh.binding.ivConversationBgImageSelectorImageItem;
        gld = gld.transition(crossFade);
        gld.into(imageView);
        ImageView ivSelectLayout = ivh.binding.ivMsgBgImageSelectorImageItemSelected;
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's check mark.
        if (!selectableItem.selected) {
            ivSelectLayout.setVisibility(View.GONE);
        } else {
            ivSelectLayout.setVisibility(View.VISIBLE);
        }
        View itemStatus = ivh.binding.vConversationBgImageSelectorImageItemStatus;
        itemStatus.setSelected(selectableItem.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Does nothing when position is out of range or already selected. Example: with tile 2
     * selected, a tap on tile 4 clears item 2 and refreshes it, marks item 4 and refreshes it, and
     * sets selectedPosition to 4. If given the add tile's index, only selectedPosition and the row
     * refresh change, because that item has no flag.
     */
    public void updateSelectedItem(int position) {
        if (position >= 0 && position < items.size() && selectedPosition != position) {
            // 清除之前的选中状态
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                ImageItem oldItem = items.get(selectedPosition);
                if (oldItem instanceof SelectableImageItem) {
                    ((SelectableImageItem) oldItem).selected = false;
                }
                notifyItemChanged(selectedPosition);
            }
            
            // 设置新的选中状态
            ImageItem newItem = items.get(position);
            if (newItem instanceof SelectableImageItem) {
                ((SelectableImageItem) newItem).selected = true;
            }
            notifyItemChanged(position);
            selectedPosition = position;
        }
    }
    
    /**
     * A null or empty URI is ignored. Otherwise the first image whose URI equals imageUri is
     * selected, and the loop stops there. With no match, the current selection stays.
     */
    public void updateSelectedItem(String imageUri) {
        if (imageUri == null || imageUri.isEmpty()) {
            return;
        }
        
        for (int i = 0, size = items.size(); i < size; ++i) {
            ImageItem item = items.get(i);
            if (!(item instanceof SelectableImageItem)) {
                continue;
            }
            SelectableImageItem selectableItem = (SelectableImageItem) item;
            String currentUri = selectableItem.imageInfo.getUri();
            // A null URI on an item simply counts as no match, since equals is called on imageUri.
            if (!imageUri.equals(currentUri)) {
                continue;
            }
            updateSelectedItem(i);
            break;
        }
    }
}
