/*
 * Shows the auto-reply modes as rows, each with an icon, a name and a status marker, and tracks
 * the chosen row by its index in selectedPosition. A tap on a row only passes the item and its
 * position to the listener. Selection changes when the host calls selectItem or
 * updateSelectedItem. These clear the old item's selected flag, set the new one and refresh both
 * rows. The enabled flag dims and disables rows when they are bound.
 */
package com.welvelix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.message.common.model.AutoReplyMode;


import java.util.List;

import xyz.fenvaria.messenger.databinding.ItemAutoReplySettingsModeBinding;

public final class AutoReplyModeAdapter extends RecyclerView.Adapter {
    
    public final List<AutoReplyModeItem> items;
    
    /**
     * -1 means no row is selected. Only selectItem changes this value.
     */
    public int selectedPosition = -1;
    
    public final AutoReplyModeListener listener;
    
    /**
     * Read only in onBindViewHolder. setEnabled sends no notify call, so rows already on screen
     * show a new value only when they are next bound.
     */
    public boolean enabled;
    
    public interface AutoReplyModeListener {
        void onClickMode(AutoReplyModeItem item, int position);
    }

    public AutoReplyModeAdapter(List<AutoReplyModeItem> items, AutoReplyModeListener listener, boolean enabled) {
        this.items = items;
        this.listener = listener;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public AutoReplyModeItem getCurrentSelectedItem() {
        // Returns null while nothing is selected (-1), and also when the stored index is past the
        // end of the list.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    public static final class AutoReplyModeViewHolder extends RecyclerView.ViewHolder {
        public final ItemAutoReplySettingsModeBinding binding;

        public AutoReplyModeViewHolder(ItemAutoReplySettingsModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public static final class AutoReplyModeItem {
        
        public final AutoReplyMode mode;
        
        public boolean selected;

        public AutoReplyModeItem(AutoReplyMode mode) {
            this.mode = mode;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAutoReplySettingsModeBinding binding = ItemAutoReplySettingsModeBinding.inflate(
            LayoutInflater.from(parent.getContext()), 
            parent, 
            false
        );
        
        AutoReplyModeViewHolder viewHolder = new AutoReplyModeViewHolder(binding);
        View root = viewHolder.binding.getRoot();
        // One listener is set per holder when it is created. The position is looked up at click
        // time because the holder can later be bound to another row.
        root.setOnClickListener(v -> {
            int position = viewHolder.getBindingAdapterPosition();
            // getBindingAdapterPosition gives NO_POSITION (-1) for a holder that is not bound to a
            // row. The range check drops that case and any stale index.
            if (position >= 0 && position < items.size() && items.get(position) != null) {
                // The tap does not change the selection itself. Whether a row becomes selected is
                // left to the listener, for example by calling selectItem.
                listener.onClickMode(items.get(position), position);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AutoReplyModeViewHolder viewHolder = (AutoReplyModeViewHolder) holder;
        AutoReplyModeItem item = items.get(position);
        if (item == null) {
            return;
        }
        AutoReplyMode mode = item.mode;
        AppCompatImageView ivIcon = viewHolder.binding.ivAutoReplySettingsModeItemIcon;
        ivIcon.setImageResource(mode.getIconResId());
        ItemAutoReplySettingsModeBinding fBinding = viewHolder.binding;
        fBinding.tvAutoReplySettingsModeItemName.setText(mode.getNameResId());
        View root = fBinding.getRoot();
        root.setEnabled(enabled);
        root = fBinding.getRoot();
        // A disabled row ignores taps on its root view and is drawn at half opacity.
        root.setAlpha(enabled ? 1.0F : 0.5F);
        // The marker follows the item's own selected flag, which selectItem keeps in step with
        // selectedPosition.
        fBinding.ivAutoReplySettingsModeItemStatus.setSelected(item.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Picks the first non-null item whose mode type equals type; type must not be null because
     * equals is called on it. If no item matches, the selection stays as it was. If the match is
     * already selected, selectItem returns false and nothing is redrawn.
     */
    public void updateSelectedItem(String type) {
        List<AutoReplyModeItem> items = this.items;
        int size = items.size();
        AutoReplyModeItem item;
        String modeType;
        int i = 0;
        while (i < size) {
            item = items.get(i);
            if (item == null) {
                i++;
                continue;
            }
            modeType = item.mode.getType();
            if (!type.equals(modeType)) {
                i++;
                continue;
            }

            this.selectItem(i);
            break;
        }
    }
    
    /**
     * Returns false and changes nothing when position is out of range or already selected.
     * Example: with row 1 selected, selectItem(3) clears item 1 and refreshes row 1, then marks
     * item 3 and refreshes row 3, and sets selectedPosition to 3.
     */
    public boolean selectItem(int position) {
        if (position < 0 || position >= this.items.size() || position == this.selectedPosition) {
            return false; // no update
        }

        // deselect previous
        if (selectedPosition >= 0 && selectedPosition < this.items.size()) {
            this.items.get(selectedPosition).selected = false;
            notifyItemChanged(selectedPosition);
        }

        // select new item
        this.items.get(position).selected = true;
        notifyItemChanged(position);

        // The index is stored last, so the deselect step above still sees the previous row.
        selectedPosition = position;
        
        return true; // updated
    }
}
