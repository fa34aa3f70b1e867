/*
 * Binds a list of ShortcutInfo items to list_item_online_app rows, showing each icon resource and
 * name. Each view holder listens to its own row and looks up its item by adapter position when
 * tapped, so the listener gets the item now at that row. The list is read live, so changes to it
 * show only after a notify call.
 */
package app.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.usage.ShortcutInfo;

import xyz.fenvaria.messenger.R;

/**
 * A grid of lite web app sites (icon and name); a tapped site goes to the listener with its
 * address and name.
 */
public final class OnlineAppAdapter extends RecyclerView.Adapter<OnlineAppAdapter.OnlineAppViewHolder> {
    /**
     * Kept by reference; getItemCount and binding read it live.
     */
    public final List<ShortcutInfo> items;
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnAppSelectedListener listener;

    public interface OnAppSelectedListener {
        void onAppSelected(String url, String name);
    }

    public OnlineAppAdapter(List<ShortcutInfo> items) {
        this.items = items;
    }

    public final class OnlineAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView nameView;

        public OnlineAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_online_app_icon);
            nameView = itemView.findViewById(R.id.tv_online_app_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) while the row is being removed or not yet laid out; the bounds
            // check drops such taps.
            int position = getAdapterPosition();
            if (listener != null && position >= 0 && position < getItemCount()) {
                ShortcutInfo item = items.get(position);
                listener.onAppSelected(item.url, item.name);
            }
        }
    }

    @Override
    public OnlineAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_online_app, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OnlineAppViewHolder holder, int position) {
        ShortcutInfo item = items.get(position);
        // iconRes must be a valid drawable resource id; setImageResource resolves it here.
        holder.icon.setImageResource(item.iconRes);
        holder.nameView.setText(item.name);
    }
}
