/*
 * Shows the attached media as a row of thumbnails and keeps at most one of them marked selected. A
 * click first reports to the outer listener and then moves the selection. The selection can also
 * be moved from outside, either by index or by content Uri. Each item carries its own selected
 * flag, and mSelectedIndex remembers which item holds it, so only the old row and the new row are
 * rebound when it moves.
 */
package xyz.fenvaria.messenger.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ItemMmsPreviewMediaBinding;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;

public class MMSPreviewMediaAdapter extends RecyclerView.Adapter<MMSPreviewMediaAdapter.PreviewMediaViewHolder> {

    @NonNull
    private final List<PreviewMediaAdapterItem> mItems;
    @NonNull
    private final OnItemClickListener mListener;

    /**
     * -1 means nothing is selected. This field is the only record of the previous selection, so
     * setting an item's flag directly through setSelected, bypassing updateSelectedItem, leaves it
     * out of step.
     */
    private int mSelectedIndex = -1;

    public interface OnItemClickListener {

        void onItemClick(PreviewMediaAdapterItem item, int position);
    }

    public MMSPreviewMediaAdapter(@NonNull List<PreviewMediaAdapterItem> items,
            @NonNull OnItemClickListener listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static final class PreviewMediaViewHolder extends RecyclerView.ViewHolder {

        private final ItemMmsPreviewMediaBinding binding;

        public PreviewMediaViewHolder(@NonNull ItemMmsPreviewMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class PreviewMediaAdapterItem {

        private final SendMessageManager.MediaMessage message;
        private boolean isSelected;

        public PreviewMediaAdapterItem(@NonNull SendMessageManager.MediaMessage message) {
            this.message = message;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewMediaViewHolder holder, int position) {
        final PreviewMediaAdapterItem item = mItems.get(position);
        // A null entry leaves the row untouched.
        if (item == null) {
            return;
        }

        // Reset first because holders are recycled; only the video branch turns the play icon back
        // on.
        holder.binding.ivMmsPreviewMediaItemPlay.setVisibility(View.GONE);
        holder.binding.vMmsPreviewMediaItemStatus.setSelected(item.isSelected);

        String mimeType = item.message.getMimeType();
        // Only the top-level MIME type prefix is tested, so any image subtype loads its Uri
        // through Glide as the cover.
        if (mimeType.startsWith("image/")) {
            Glide.with(holder.itemView)
                    .load(item.message.getUri())
                    .into(holder.binding.ivMmsPreviewMediaItemCover);
        } else if (mimeType.startsWith("video/")) {
            Glide.with(holder.itemView)
                    .load(item.message.getUri())
                    .into(holder.binding.ivMmsPreviewMediaItemCover);

            holder.binding.ivMmsPreviewMediaItemPlay.setVisibility(View.VISIBLE);
        } else if (mimeType.startsWith("audio/")) {
            holder.binding.ivMmsPreviewMediaItemCover.setImageResource(R.drawable.ic_audio_sent);
        } else {
            // Types that are not image, video or audio get a fixed fallback drawable instead of a
            // loaded thumbnail.
            holder.binding.ivMmsPreviewMediaItemCover.setImageResource(R.drawable.ic_vector_add_contact);
        }
    }

    @NonNull
    @Override
    public PreviewMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemMmsPreviewMediaBinding binding = ItemMmsPreviewMediaBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);

        final PreviewMediaViewHolder holder = new PreviewMediaViewHolder(binding);
        // The click reads the holder's position at click time, so a recycled row reports the item
        // it currently shows.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        return holder;
    }

    private void onItemClicked(PreviewMediaViewHolder holder, View view) {
        // RecyclerView returns NO_POSITION, which is negative, while a row is being removed or is
        // not yet bound, so such clicks are ignored.
        final int index = holder.getBindingAdapterPosition();
        if (index < 0 || index >= mItems.size()) {
            return;
        }

        final PreviewMediaAdapterItem item = mItems.get(index);
        if (item == null) {
            return;
        }

        // The listener runs before the selection changes, so inside onItemClick the previously
        // selected item still has its flag set.
        mListener.onItemClick(item, index);
        updateSelectedItem(index);
    }

    public void updateSelectedItem(int index) {
        // Reselecting the current index does nothing and triggers no rebind. An out-of-range index
        // leaves the selection as it was.
        if (index < 0 || index >= mItems.size() || mSelectedIndex == index) {
            return;
        }

        // The range check covers both the -1 start state and a stored index that no longer exists
        // after the list shrank.
        if (mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
            mItems.get(mSelectedIndex).setSelected(false);
            notifyItemChanged(mSelectedIndex);
        }

        mItems.get(index).setSelected(true);
        notifyItemChanged(index);
        // Example: selecting 2 while 0 is selected clears item 0, sets item 2, notifies both rows
        // and stores 2.
        mSelectedIndex = index;
    }

    public void updateSelectedItem(Uri uri) {
        if (uri == null) {
            return;
        }

        // Takes the first item whose Uri equals the given one. The item class does not override
        // equals, so indexOf returns that same item's index. If nothing matches, the selection is
        // unchanged.
        for (PreviewMediaAdapterItem item : mItems) {
            if (item.message.getUri().equals(uri)) {
                final int selectedIndex = mItems.indexOf(item);
                updateSelectedItem(selectedIndex);
                break;
            }
        }
    }
}
