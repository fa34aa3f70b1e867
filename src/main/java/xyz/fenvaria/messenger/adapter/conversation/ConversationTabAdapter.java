/*
 * Shows one tab per folder plus a single add-tab item at the end, and tracks which position is
 * selected. A selection arrives from a tap on a tab or from the host calling clickFolderItem or
 * clickFolderIndex. Each path saves the old index, stores the new one, redraws both rows with
 * notifyItemChanged, and reports the folder and index to the OnConversationTabListener. Binding
 * reads mCurrentSelectedIndex to set each row's selected state, so that index is the state every
 * path must keep current. updateData swaps the list and redraws every row but leaves the selected
 * index as it was.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.IntStream;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.model.Folder;

public class ConversationTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TAB = 1;
    private static final int TYPE_ADD_TAB = 2;
    private List<Folder> mFolderList;
    private final OnConversationTabListener mOnTabListener;
    /**
     * Position of the highlighted row, starting at the first folder; onBindViewHolder compares
     * each position against it.
     */
    private int mCurrentSelectedIndex = 0;
    /**
     * Previous selection, kept only so its row can be redrawn as unselected after a change.
     */
    private int mLastSelectedIndex = 0;

    public ConversationTabAdapter(List<Folder> folderList, OnConversationTabListener onTabListener) {
        mFolderList = folderList;
        mOnTabListener = onTabListener;
    }

    public void clickFolderItem(Folder item) {
        // Finds the first index whose folder id equals the item's id, compared with ==; an item
        // that is not in the list gives -1, which still becomes the selected index and is passed
        // to the listener.
        int position = IntStream.range(0, mFolderList.size())
                .filter(i -> item.getId() == mFolderList.get(i).getId())
                .findFirst()
                .orElse(-1);
        Log.d("ConversationTabAdapter", "position = " + position);
        // Both the old and the new row are notified, so one loses and the other gains the selected
        // state; moving from 0 to 2 rebinds only rows 0 and 2.
        mLastSelectedIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = position;
        notifyItemChanged(mLastSelectedIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        mOnTabListener.onFolderTabClick(item, mCurrentSelectedIndex);
    }

    /**
     * folderIndex must lie inside the folder list, because mFolderList.get is called with it after
     * both rows are notified.
     */
    public void clickFolderIndex(int folderIndex) {
        mLastSelectedIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = folderIndex;
        notifyItemChanged(mLastSelectedIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        mOnTabListener.onFolderTabClick(mFolderList.get(folderIndex), mCurrentSelectedIndex);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add-tab item, so it shows even when there are no folders; with 3
        // folders the count is 4 and position 3 is the add-tab.
        return mFolderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mFolderList.size()) {
            return TYPE_TAB;
        } else {
            return TYPE_ADD_TAB;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TAB) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_conversation_tab, parent, false);
            return new TabViewHolder(view);
        } else {
            // Every position past the folders gets this layout and an AddTabViewHolder.
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unselect_conversation_tab, parent, false);
            return new AddTabViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            tabViewHolder.tvTab.setText(mFolderList.get(position).getName());
            tabViewHolder.tvTab.setSelected(position == mCurrentSelectedIndex);
        } else {
            AddTabViewHolder addTabViewHolder = (AddTabViewHolder) holder;
            // The add-tab row is drawn selected only when mCurrentSelectedIndex equals its
            // position, which is the folder count.
            addTabViewHolder.tvAddTab.setSelected(position == mCurrentSelectedIndex);
        }
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTab;

        public TabViewHolder(View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tvTab);
            itemView.setOnClickListener(this::selectTab);
            itemView.setOnLongClickListener(v -> {
                // The callback runs only for a non-null folder that has a name, but returning true
                // consumes the long click in every case.
                Folder folder = mFolderList.get(getBindingAdapterPosition());
                if (folder != null && folder.getName() != null) {
                    mOnTabListener.onFolderTabLongClick(folder, folder.getName());
                }
                return true;
            });
        }

        private void selectTab(View view) {
            // Tapping the tab that is already selected does nothing, so there is no callback and
            // no redraw.
            if (mCurrentSelectedIndex == getBindingAdapterPosition()) {
                return;
            }
            Folder folder = mFolderList.get(getBindingAdapterPosition());
            if (folder != null && folder.getName() != null) {
                mLastSelectedIndex = mCurrentSelectedIndex;
                mCurrentSelectedIndex = getBindingAdapterPosition();
                // Here the listener is told before the rows are redrawn, while the two public
                // click methods notify the rows first.
                mOnTabListener.onFolderTabClick(folder, mCurrentSelectedIndex);
                notifyItemChanged(mLastSelectedIndex);
                notifyItemChanged(mCurrentSelectedIndex);
            }
        }
    }

    public class AddTabViewHolder extends RecyclerView.ViewHolder {
        private final ImageView tvAddTab;

        public AddTabViewHolder(View itemView) {
            super(itemView);
            tvAddTab = itemView.findViewById(R.id.tvAddTab);
            itemView.setOnClickListener(this::performAddTabClick);
            // Taps and long taps on the add-tab only forward to the listener and never change the
            // selection.
            itemView.setOnLongClickListener(v -> {
                mOnTabListener.onAddTabLongClick();
                return true;
            });
        }

        private void performAddTabClick(View v) {
            mOnTabListener.onAddTabClick();
        }
    }

    public interface OnConversationTabListener {
        void onFolderTabClick(Folder folder, int position);
        void onFolderTabLongClick(Folder folder, String folderName);
        void onAddTabClick();
        void onAddTabLongClick();
    }

    public void updateData(List<Folder> folderList) {
        // Keeps the caller's list itself rather than a copy, and keeps mCurrentSelectedIndex, so
        // after a shorter list arrives the old index may point past the folders.
        this.mFolderList = folderList;
        Log.d("ConversationTabAdapter", "mFolderList size = " + this.mFolderList.size());
        notifyDataSetChanged();
    }
}
