/*
 * Supplies the tab strip for a ViewPager whose adapter is a SamplePagerAdapter, with one tab per
 * page labelled with that page's group name. The tab at the indicator position gets white text and
 * the primary button background, and every other tab gets a fixed other text color and the normal
 * background. Tapping a tab passes its position to the base adapter's setCurrentItem so the pager
 * moves there.
 */
package ui.sample;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvelix.chatai.view.RecyclerTabLayout;

import model2.NamedEntryList;

import xyz.fenvaria.messenger.R;

public final class SampleTabAdapter extends RecyclerTabLayout.Adapter {
    public final SamplePagerAdapter pagerAdapter;

    public SampleTabAdapter(ViewPager viewPager) {
        super(viewPager);
        // The cast requires the pager's adapter to be a SamplePagerAdapter that is already set
        // when this constructor runs. The reference is kept, so a later setGroups on it changes
        // the tab count and names.
        pagerAdapter = ((SamplePagerAdapter) viewPager.getAdapter());
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        NamedEntryList item = pagerAdapter.groups.get(position);
        viewHolder.titleView.setText(item.name);
        // indicatorPosition is held by the RecyclerTabLayout base adapter; a tab's colors change
        // only when that row is bound again.
        int curPos = this.indicatorPosition;
        if (position == curPos) {
            viewHolder.titleView.setTextColor(Color.WHITE);
            viewHolder.titleView.setBackground(ContextCompat.getDrawable(viewHolder.titleView.getContext(), R.drawable.shape_btn_primary));
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#1C232B"));
            viewHolder.titleView.setBackground(ContextCompat.getDrawable(viewHolder.titleView.getContext(), R.drawable.shape_btn_normal));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sample_tag_item, parent, false);
        return new TabViewHolder(root);
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_tag);
            itemView.setOnClickListener(v -> {
                // The position is read when the tap happens and passed with true to the base
                // adapter's setCurrentItem.
                int position = getAdapterPosition();
                setCurrentItem(position, true);
            });
        }
    }
}
