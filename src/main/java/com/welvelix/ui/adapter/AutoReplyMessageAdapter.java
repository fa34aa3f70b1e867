/*
 * Feeds a RecyclerView with a list of auto-reply messages followed, outside edit mode, by one
 * trailing row for adding a message. The mixed list holds AutoReplyItem and AddButtonItem entries,
 * and each entry's getItemType picks the view holder and binding. Button taps on rows become
 * ItemActionListener callbacks, using the row's position at tap time. One selected reply is
 * tracked through selectedPosition together with the selected flag on the item. toggleEditMode
 * swaps the status icon for edit and delete buttons while removing or restoring the add row.
 */
package com.welvelix.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xyz.fenvaria.messenger.databinding.ItemAutoReplySettingsMessageBinding;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;
import xyz.fenvaria.messenger.shared.databinding.ItemAutoReplyMessageAddBinding;
import xyz.fenvaria.messenger.shared.ui.adapter.IMultiItem;
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder;

public final class AutoReplyMessageAdapter
        extends RecyclerView.Adapter {

    /* ---------------- ViewType ---------------- */
    private static final int ITEM_TYPE_AUTO_REPLY_MESSAGE = 0;
    /**
     * Value returned by AddButtonItem; onCreateViewHolder builds any viewType other than
     * ITEM_TYPE_AUTO_REPLY_MESSAGE as the add row.
     */
    private static final int ITEM_TYPE_ADD_BUTTON = 1;

    /**
     * Raw list of IMultiItem entries; the casts throughout assume nothing else is stored. When
     * present, the add row is the last element, which setNewData and toggleEditMode rely on.
     */
    public final ArrayList items = new ArrayList();

    public final ItemActionListener listener;

    /**
     * Index into items of the selected reply, or NO_POSITION (-1). removeItemById shifts it on
     * removals and setNewData clears it.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * When true, rows show edit and delete buttons instead of the status icon; change it through
     * toggleEditMode so the add row is handled too.
     */
    public boolean editMode = false;

    /* ---------------- 是否显示 icon ---------------- */
    public final boolean showIcon;

    /* =====================================================
     *  Constructor
     * ===================================================== */
    public AutoReplyMessageAdapter(
            List autoReplies,
            ItemActionListener listener
    ) {
        // Copies the given elements, which must implement IMultiItem. Unlike setNewData, this does
        // not append an add row, and showIcon is always true here.
        items.clear();
        items.addAll(autoReplies);
        this.showIcon = true;
        this.listener = listener;
    }

    /* =====================================================
     *  RecyclerView  Adapter 基础
     * ===================================================== */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element reports its own type, so replies and the add row can be mixed in one list.
        return ((IMultiItem) items.get(position)).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        RecyclerView.ViewHolder holder;

        if (viewType == ITEM_TYPE_AUTO_REPLY_MESSAGE) {
            SettingsMessageViewHolder settingsMessageViewHolder = new SettingsMessageViewHolder(
                    ItemAutoReplySettingsMessageBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false
                    )
            );

            holder = settingsMessageViewHolder;
            // Listeners are attached once per holder and look up the position on each tap, because
            // a recycled holder can be rebound to other rows. getBindingAdapterPosition returns
            // NO_POSITION while a change is pending, and itemAt then yields null, so such taps are
            // dropped.
            settingsMessageViewHolder.binding.ivAutoReplySettingsMessageItemDelete.setOnClickListener(v -> {
                int position = settingsMessageViewHolder.getBindingAdapterPosition();
                if (itemAt(position) != null) listener.onDeleteItem(itemAt(position), position);
            });
            settingsMessageViewHolder.binding.ivAutoReplySettingsMessageItemEdit.setOnClickListener(v -> {
                int position = settingsMessageViewHolder.getBindingAdapterPosition();
                if (itemAt(position) != null) listener.onEditItem(itemAt(position), position);
            });
            settingsMessageViewHolder.binding.ivAutoReplySettingsMessageItemStatus.setOnClickListener(v -> {
                int position = settingsMessageViewHolder.getBindingAdapterPosition();
                if (itemAt(position) != null) listener.onSelectItem(itemAt(position), position);
            });
        } else {
            holder = new AddMessageViewHolder(ItemAutoReplyMessageAddBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            ));
            // The add row carries no data of its own, so its tap needs no position.
            holder.itemView.setOnClickListener(v -> listener.onAddMessage());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Both holder classes extend MultiViewHolder, so this cast holds; the item type then picks
        // the concrete holder.
        MultiViewHolder mvh = (MultiViewHolder) holder;
        IMultiItem object = (IMultiItem) items.get(pos);
        if (object != null) {
            if (object.getItemType() == ITEM_TYPE_AUTO_REPLY_MESSAGE) {
                SettingsMessageViewHolder vh = (SettingsMessageViewHolder) mvh;
                AutoReplyItem item = (AutoReplyItem) object;
                // Edit mode shows the delete and edit buttons and hides the status icon; normal
                // mode does the reverse.
                if (editMode) {
                    vh.binding.ivAutoReplySettingsMessageItemDelete.setVisibility(View.VISIBLE);
                    vh.binding.ivAutoReplySettingsMessageItemEdit.setVisibility(View.VISIBLE);
                    vh.binding.ivAutoReplySettingsMessageItemStatus.setVisibility(View.GONE);
                } else {
                    vh.binding.ivAutoReplySettingsMessageItemDelete.setVisibility(View.GONE);
                    vh.binding.ivAutoReplySettingsMessageItemEdit.setVisibility(View.GONE);
                    vh.binding.ivAutoReplySettingsMessageItemStatus.setVisibility(View.VISIBLE);
                }

                vh.binding.tvAutoReplySettingsMessageItemMsg.setText(item.autoReply.getResponse());
                // The item's selected flag drives the status icon's look for the chosen reply.
                vh.binding.ivAutoReplySettingsMessageItemStatus.setSelected(item.selected);
            } else {
                AddMessageViewHolder vh = (AddMessageViewHolder) mvh;
                vh.binding.ivAutoReplyMessageIcon.setVisibility(
                        showIcon ? View.VISIBLE : View.GONE);
            }
        }

    }

    /* =====================================================
     *  数据操作
     * ===================================================== */
    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<AutoReplyItem> list) {
        // Replaces all rows and clears the selection, then appends one add row unless the list is
        // empty or already ends with one. For example, three replies give four rows with the add
        // row at index 3, and an empty list gives none.
        items.clear();
        items.addAll(list);
        selectedPosition = RecyclerView.NO_POSITION;
        if (!list.isEmpty()) {
            if (ITEM_TYPE_ADD_BUTTON != ((IMultiItem) items.get(
                    items.size() - 1)).getItemType()) {
                items.add(new AddButtonItem());
            }
        }
        // Every position may have changed, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Removes the first reply whose AutoReply id matches and returns its former index, or
     * NO_POSITION when none matches.
     */
    public int removeItemById(long id) {
        int pos = RecyclerView.NO_POSITION;
        for (int i = 0, size = items.size(); i < size; ++i) {
            IMultiItem item = (IMultiItem) items.get(i);
            if (item == null || item.getItemType() != ITEM_TYPE_AUTO_REPLY_MESSAGE) {
                continue;
            }

            AutoReplyItem more = (AutoReplyItem) item;
            if (id == more.autoReply.getId()) {
                pos = i;
                break;
            }
        }

        if (pos != RecyclerView.NO_POSITION) {
            items.remove(pos);
            notifyItemRemoved(pos);
            // Keeps selectedPosition on the same reply: with the selection at 4, removing index 2
            // shifts it to 3, and removing the selected row itself clears it.
            if (selectedPosition == pos) {
                selectedPosition = RecyclerView.NO_POSITION;
            } else if (selectedPosition > pos) {
                selectedPosition--;
            }
        }
        return pos;
    }


    /**
     * Counts only reply rows and leaves out the add row; for example, three replies plus the add
     * row give 3.
     */
    public int getMessageCount() {
        int count = 0;
        Iterator it = items.iterator();

        while (it.hasNext()) {
            IMultiItem obj = (IMultiItem) it.next();
            if (obj instanceof AutoReplyItem) {
                ++count;
            }
        }
        return count;
    }


    @Nullable
    private AutoReplyItem itemAt(int position) {
        // Returns null for NO_POSITION, out-of-range indexes and the add row, so callers need only
        // a null check.
        return position >= 0 && position < items.size() && items.get(position) instanceof AutoReplyItem
                ? (AutoReplyItem) items.get(position) : null;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleEditMode() {
        // Entering edit mode drops the last element when more than one exists, which is the add
        // row when the list came from setNewData. Leaving edit mode appends an add row to a
        // non-empty list that lacks one.
        editMode = !editMode;
        if (editMode) {
            if (items.size() > 1) {
                items.remove(items.size() - 1);
            }
        } else {
            if (!items.isEmpty() && ITEM_TYPE_ADD_BUTTON != ((IMultiItem) items.get(
                    items.size() - 1)).getItemType()) {

                items.add(new AddButtonItem());
            }
        }
        // Every row must rebind to show or hide its buttons, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /* =====================================================
     *  选中逻辑
     * ===================================================== */

    public void selectItem(int position) {
        // Ignores out-of-range positions and a repeat of the current selection.
        if (
                position < 0
                        || position >= items.size()
                        || position == selectedPosition
        ) return;

        IMultiItem object;

        // 取消之前选中
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            // Clears the flag on the previously selected reply and rebinds that row.
            object = (IMultiItem) items.get(selectedPosition);
            if (object.getItemType() == ITEM_TYPE_AUTO_REPLY_MESSAGE) {
                AutoReplyItem item = (AutoReplyItem) object;
                item.selected = false;
                notifyItemChanged(selectedPosition);
            }
        }

        // 选中当前
        object = (IMultiItem) items.get(position);
        // Only reply rows can become selected; for the add row, selectedPosition is left
        // unchanged.
        if (object.getItemType() == ITEM_TYPE_AUTO_REPLY_MESSAGE) {
            AutoReplyItem item = (AutoReplyItem) object;
            item.selected = true;
            notifyItemChanged(position);
            selectedPosition = position;
        }

    }

    /**
     * Selects the first reply whose AutoReply id matches and does nothing if none matches.
     */
    public void selectItemById(long id) {
        for (int i = 0, size = items.size(); i < size; ++i) {
            IMultiItem item = (IMultiItem) items.get(i);
            if (item == null || item.getItemType() != ITEM_TYPE_AUTO_REPLY_MESSAGE) {
                continue;
            }

            AutoReplyItem more = (AutoReplyItem) item;
            if (id == more.autoReply.getId()) {
                selectItem(i);
                break;
            }
        }
    }

    @Nullable
    public AutoReplyItem getSelectedItem() {
        // The range check guards against NO_POSITION and against an index left beyond the end
        // after rows were removed.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        } else {
            IMultiItem item = (IMultiItem) items.get(selectedPosition);
            return item != null && item.getItemType() == ITEM_TYPE_AUTO_REPLY_MESSAGE ? (AutoReplyItem) item : null;
        }

    }

    /**
     * Changes the response text on the stored AutoReply object itself and rebinds only that row;
     * an id with no match changes nothing.
     */
    public void updateResponse(long id, String response) {
        for (int i = 0, size = items.size(); i < size; ++i) {
            IMultiItem obj = (IMultiItem) items.get(i);
            if (obj == null || obj.getItemType() != ITEM_TYPE_AUTO_REPLY_MESSAGE) {
                continue;
            }

            AutoReplyItem item = (AutoReplyItem) obj;
            if (id == item.autoReply.getId()) {
                item.autoReply.setResponse(response);
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Implemented by the owner of the adapter; each position passed is the binding-adapter
     * position at tap time.
     */
    public interface ItemActionListener {
        void onAddMessage();

        void onEditItem(AutoReplyItem item, int position);

        void onDeleteItem(AutoReplyItem item, int position);

        void onSelectItem(AutoReplyItem item, int position);
    }

    /* =====================================================
     *  ViewHolder
     * ===================================================== */
    public static final class SettingsMessageViewHolder
            extends MultiViewHolder {
        public final ItemAutoReplySettingsMessageBinding binding;

        public SettingsMessageViewHolder(ItemAutoReplySettingsMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class AddMessageViewHolder
            extends MultiViewHolder {
        public final ItemAutoReplyMessageAddBinding binding;

        public AddMessageViewHolder(ItemAutoReplyMessageAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Wraps one AutoReply together with its selection flag, which lives here so it survives view
     * recycling.
     */
    public static final class AutoReplyItem
            implements IMultiItem {
        public final AutoReply autoReply;
        public boolean selected;

        public AutoReplyItem(AutoReply reply) {
            this.autoReply = reply;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_AUTO_REPLY_MESSAGE;
        }
    }


    /**
     * Marker entry with no data, drawn as the add-message row.
     */
    public static final class AddButtonItem
            implements IMultiItem {
        @Override
        public int getItemType() {
            return ITEM_TYPE_ADD_BUTTON;
        }
    }
}
