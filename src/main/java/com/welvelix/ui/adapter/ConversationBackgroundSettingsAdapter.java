/*
 * Lists the background choices as four view types taken from each item's getItemType: 0 reset, 1
 * plain color, 2 select color and 3 bubble color. onCreateViewHolder picks the layout by type and
 * hands the holder's taps to an AdapterClickListener that holds this adapter and the holder.
 * onBindViewHolder casts both the item and the holder to that type's classes and shows the item's
 * selected flag. The selection is one index, selectedPosition, kept in step with the items' flags
 * by updateSelectedItem and clearSelection. selectByColors finds a color item by its color array,
 * and getSelectedItem returns the chosen item only when it is a color type.
 */
package com.welvelix.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import appupdate.AdapterClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.fenvaria.messenger.databinding.ItemConversationBgSettingsColorBinding;
import xyz.fenvaria.messenger.databinding.ItemConversationBgSettingsResetBinding;
import xyz.fenvaria.messenger.databinding.ItemConversationBubbleBgSettingColorBinding;
import xyz.fenvaria.messenger.shared.databinding.ItemConversationBgSettingSelectColorBinding;
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder;

public class ConversationBackgroundSettingsAdapter extends RecyclerView.Adapter {
    
    private static final String TAG = "ConversationBackgroundSettingsAdapter";
    
    public final List<BackgroundItem> items;
    
    /**
     * -1 means nothing is selected. clearSelection resets it to -1, and updateSelectedItem sets it
     * to any valid index.
     */
    public int selectedPosition = -1;
    
    public final OnBackgroundItemClickListener listener;
    
    /**
     * Only onItemClick must be written; the received and sent callbacks have empty default bodies,
     * so a host overrides just the ones it needs.
     */
    public interface OnBackgroundItemClickListener {
        void onItemClick(BackgroundItem item, int position);
        
        default void onReceivedItemClick(BackgroundItem item, int position) {
        }
        default void onSentItemClick(BackgroundItem item, int position) {
        }
    }
    
    /**
     * getItemType doubles as the view type. setSelected lets updateSelectedItem and clearSelection
     * change any item without knowing its class.
     */
    public interface BackgroundItem {
        int getItemType();
        
        void setSelected(boolean selected);
    }
    
    public static class ColorItem implements BackgroundItem {

        /**
         * selectByColors compares this array by content. A bubble row's bind parses its first
         * entry, so bubble items need at least one entry that Color.parseColor accepts.
         */
        public final String[] colors;
        
        /**
         * Set as the swatch background of a plain color row.
         */
        public final Drawable drawable;
        
        public boolean selected;

        public ColorItem(String[] colors, Drawable drawable) {
            this.colors = colors;
            this.drawable = drawable;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    
    /**
     * Keeps type 1 from ColorItem. The no-argument constructor leaves both colors and drawable
     * null.
     */
    public static final class PlainColorItem extends ColorItem {
        protected PlainColorItem() {
            super(null, null);
        }

        public PlainColorItem(String[] colors, Drawable drawable) {
            super(colors, drawable);
        }
    }
    
    /**
     * Returns type 3 so it gets the bubble layout, which colors its swatch from colors[0] and not
     * from drawable.
     */
    public static final class BubbleColorItem extends ColorItem {
        protected BubbleColorItem() {
            super(null, null);
        }

        public BubbleColorItem(String[] colors, Drawable drawable) {
            super(colors, drawable);
        }

        @Override
        public final int getItemType() {
            return 3;
        }
    }
    
    public static final class ResetItem implements BackgroundItem {
        
        public boolean selected;

        @Override
        public final int getItemType() {
            return 0;
        }

        @Override
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    
    public static final class SelectColorItem implements BackgroundItem {

        public boolean selected;

        @Override
        public final int getItemType() {
            return 2;
        }

        @Override
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    
    public ConversationBackgroundSettingsAdapter(ArrayList<BackgroundItem> items, OnBackgroundItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }
    
    public static final class ResetViewHolder extends MultiViewHolder {
        public final ItemConversationBgSettingsResetBinding binding;

        public ResetViewHolder(ItemConversationBgSettingsResetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ColorViewHolder extends MultiViewHolder {
        public final ItemConversationBgSettingsColorBinding binding;

        public ColorViewHolder(ItemConversationBgSettingsColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public static final class BubbleColorViewHolder extends MultiViewHolder {
        public final ItemConversationBubbleBgSettingColorBinding binding;

        public BubbleColorViewHolder(ItemConversationBubbleBgSettingColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public static final class SelectColorViewHolder extends MultiViewHolder {
        public final ItemConversationBgSettingSelectColorBinding binding;

        public SelectColorViewHolder(ItemConversationBgSettingSelectColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiViewHolder viewHolder;
        // Type 0, 2 and 3 each get their own layout. Every other value, type 1 included, gets the
        // plain color layout.
        if (viewType == 0) {
            viewHolder = new ResetViewHolder(ItemConversationBgSettingsResetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 2) {
            viewHolder = new SelectColorViewHolder(ItemConversationBgSettingSelectColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 3) {
            viewHolder = new BubbleColorViewHolder(ItemConversationBubbleBgSettingColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            viewHolder = new ColorViewHolder(ItemConversationBgSettingsColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        attachClickListener(viewHolder);
        return viewHolder;
    }
    
    /**
     * Called once per holder at creation, so the listener is not set again on each bind.
     */
    public void attachClickListener(MultiViewHolder viewHolder) {
        View root = viewHolder.itemView;
        root.setOnClickListener(new AdapterClickListener(2, this, viewHolder));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        Log.d(TAG, "onBindViewHolder: ");
        int selected = item.getItemType();
        // Type 0 binds the reset row. Type 2 binds the select-color row, type 3 the bubble row,
        // and any other type the plain color row.
        if(selected != 0) {
            if (selected == 2) {
                SelectColorItem selectColorItem = (SelectColorItem) item;
                SelectColorViewHolder vh = (SelectColorViewHolder) holder;
                vh.binding.vConversationBgSettingsResetItemStatus.setSelected(selectColorItem.selected);
                // The check image is shown or hidden in both cases so a recycled holder cannot
                // keep the previous row's state.
                vh.binding.ivBubbleSelectImage.setVisibility(selectColorItem.selected ? View.VISIBLE : View.GONE);
            } else if (selected != 3) {
                // This cast needs every type-1 item to be a PlainColorItem; a plain ColorItem of
                // type 1 would not fit it.
                PlainColorItem ci2 = (PlainColorItem) item;
                ColorViewHolder cvh2 = (ColorViewHolder) holder;
                cvh2.binding.vConversationBgSettingsItemColor.setBackground(ci2.drawable);
                cvh2.binding.vConversationBgSettingsColorItemStatus.setSelected(ci2.selected);
            } else {
                BubbleColorItem bubbleColorItem = (BubbleColorItem) item;
                BubbleColorViewHolder bubbleVH = (BubbleColorViewHolder) holder;
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // and colors[0] needs a non-empty array.
                bubbleVH.binding.vConversationBgSettingsItemColor.setBackgroundColor(Color.parseColor(bubbleColorItem.colors[0]));
                bubbleVH.binding.vConversationBgSettingsColorItemStatus.setSelected(bubbleColorItem.selected);

                bubbleVH.binding.ivBubbleSelectImage.setVisibility(bubbleColorItem.selected ? View.VISIBLE : View.GONE);
                // The check mark and the frame appear together, only on the selected bubble.
                bubbleVH.binding.viewFrame.setVisibility(bubbleColorItem.selected ? View.VISIBLE : View.GONE);
            }
        } else {
            ResetItem resetItem = (ResetItem) item;
            ResetViewHolder resetVH = (ResetViewHolder) holder;
            resetVH.binding.vConversationBgSettingsResetItemStatus.setSelected(resetItem.selected);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Does nothing except log when position is out of range or already selected. Example: with the
     * reset row at 0 selected, updateSelectedItem(3) clears item 0 and refreshes it, marks item 3
     * and refreshes it, and stores 3. Any item type can be selected this way.
     */
    public void updateSelectedItem(int position) {
        if (position >= 0 && position < items.size() && selectedPosition != position) {
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                BackgroundItem oldItem = items.get(selectedPosition);
                Log.d(TAG, "updateSelectedItem: oldItem position "+selectedPosition);
                oldItem.setSelected(false);
                notifyItemChanged(selectedPosition);
            }
            BackgroundItem newItem = items.get(position);
            Log.d(TAG, "updateSelectedItem: newItem position "+position);
            newItem.setSelected(true);
            notifyItemChanged(position);
            selectedPosition = position;
        } else {
            Log.d(TAG, "updateSelectedItem: return");
        }
    }
    
    /**
     * Unlike updateSelectedItem, this always sets the index to -1, even when the stored index was
     * already out of range.
     */
    public void clearSelection() {
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            // 取消之前选中项的选中状态
            BackgroundItem oldItem = items.get(selectedPosition);
            oldItem.setSelected(false);
            notifyItemChanged(selectedPosition);
        }
        // 清除选中位置
        selectedPosition = -1;
    }
    
    /**
     * Checks only ColorItem instances, which covers plain and bubble items. Arrays.equals needs
     * the same length and equal strings in the same order, and treats two null arrays as equal.
     * The first match is selected. With no match, the current selection stays.
     */
    public void selectByColors(String[] colors) {
        List<BackgroundItem> items = this.items;
        int size = items.size();
        BackgroundItem backgroundItem;
        for (int i = 0; i < size; i++) {
            backgroundItem = items.get(i);
            if (!(backgroundItem instanceof ColorItem)) {
                continue;
            }
            String[] currentColor = ((ColorItem) backgroundItem).colors;
            if (!Arrays.equals(currentColor, colors)) {
                continue;
            }
            updateSelectedItem(i);
            break;
        }
    }

    /**
     * Returns null when nothing is selected, and also when the selected row is the reset or
     * select-color item, so callers get only a type 1 or type 3 item.
     */
    public BackgroundItem getSelectedItem() {
        BackgroundItem selectedItem = null;
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            selectedItem = items.get(selectedPosition);
            // 确保返回的是颜色项目
            if (1 != selectedItem.getItemType() && 3 != selectedItem.getItemType()) {
                selectedItem = null;
            }
        }
        return selectedItem;
    }
}
