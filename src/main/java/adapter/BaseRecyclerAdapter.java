/*
 * Base RecyclerView adapter for the app list. getItemCount reads the items list of the
 * ItemListAdapter subclass, and normal view types get a holder inflated from list_item_app_quick
 * as a SocialAppAdapter AppViewHolder. Both bind overloads hand off to the abstract bindItem. The
 * casts require the concrete adapter to be a SocialAppAdapter, which is an ItemListAdapter, whose
 * items are AppInfo. Negative positions map to a reserved view type backed by an empty FrameLayout
 * holder.
 */
package adapter;

import android.support.v4.media.session.e_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.launcher.SocialAppAdapter;
import app.usage.AppInfo;

import xyz.fenvaria.messenger.R;

/**
 * 定义一些列表的通用UI
 */
public abstract class BaseRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type that getItemViewType returns for negative positions and onCreateViewHolder answers
     * with an empty full-width container.
     */
    private static final int HEADER_VIEW_TYPE = 8848;

    /**
     * Subclasses fill a holder here; it receives every non-negative position from both
     * onBindViewHolder overloads.
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public final int getItemCount() {
        // A null list counts as zero items.
        List items = ((ItemListAdapter) this).items;
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The reserved view type gets an empty container
        if (viewType == HEADER_VIEW_TYPE) {
            FrameLayout headerFrame = new FrameLayout(parent.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            headerFrame.setLayoutParams(layoutParams);
            return new ItemViewHolder(headerFrame);
        } else {
            SocialAppAdapter socialAppAdapter = (SocialAppAdapter) this;
            View view = e_2.a(parent, R.layout.list_item_app_quick, parent, false);
            // AppViewHolder is an inner class of SocialAppAdapter, so it needs the cast adapter as
            // its outer instance.
            return socialAppAdapter.new AppViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The reserved holder cannot be bound
            throw new NullPointerException();
        }
        this.bindItem(holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position < 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The reserved holder cannot be bound
            throw new NullPointerException();
        }
        // Payloads are ignored, so a partial update rebinds the whole item.
        this.bindItem(holder, position);
    }

    @Override
    public final long getItemId(int position) {
        if (position < 0) {
            return -1;
        }
        // The stable id is the hash of the item's package name, so items with equal package names
        // share an id; for packageName "a" the id is 97.
        Object item = ((SocialAppAdapter) this).getItem(position);
        return ((AppInfo) item).packageName.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < 0) {
            return HEADER_VIEW_TYPE;
        }
        // Each non-negative position is its own view type, so RecyclerView reuses a pooled holder
        // only for the same position.
        return position;
    }

    /**
     * Holder for the reserved type; itemContainer is the FrameLayout passed in as itemView.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup itemContainer;

        public ItemViewHolder(FrameLayout itemView) {
            super(itemView);
            itemContainer = itemView;
        }
    }
}
