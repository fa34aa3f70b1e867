/*
 * Shows a list of KeyValue items in a RecyclerView, one row per item with the key as its title and
 * the value as its content, and hands the tapped row's item to the owner listener.
 * SamplePagerAdapter creates one adapter per page, sets owner, then replaces items with that
 * page's entries.
 */
package ui.sample;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.List;

import model2.KeyValue;

import xyz.fenvaria.messenger.R;

public final class SampleAdapter extends RecyclerView.Adapter {

    static {
        ThLogger.forClass(SampleAdapter.class);
    }

    public List<KeyValue> items = new ArrayList<>();

    /**
     * Receives the item of each tapped row and must be set before any row can be clicked.
     */
    public ItemClickListener owner;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the page shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SampleViewHolder viewHolder = (SampleViewHolder) holder;
        KeyValue item = items.get(position);
        viewHolder.titleView.setText(item.key);
        viewHolder.contentView.setText(item.value);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sample_item, parent, false);
        return new SampleViewHolder(root);
    }

    public interface ItemClickListener {
        void onItemClick(KeyValue item);
    }

    public final class SampleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;

        public SampleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_rv_item);
            contentView = itemView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_content);
            // The position is read when the tap happens, so the handler picks the item currently
            // shown in that row even after the list has shifted.
            itemView.setOnClickListener(v -> {
                owner.onItemClick(items.get(getAdapterPosition()));
            });
        }
    }
}
