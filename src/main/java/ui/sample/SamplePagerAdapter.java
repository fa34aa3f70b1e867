/*
 * Builds the pages of a ViewPager from named groups of KeyValue entries and puts an extra page
 * first that holds every group's entries together. Each page inflates a vertical RecyclerView with
 * its own SampleAdapter, whose row taps go to the listener field, and that adapter is kept by page
 * position. SampleTabAdapter reads groups and the page count to label its tabs.
 */
package ui.sample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model2.KeyValue;
import model2.NamedEntryList;

import xyz.fenvaria.messenger.R;

public final class SamplePagerAdapter extends PagerAdapter {

    static {
        ThLogger.forClass(SamplePagerAdapter.class);
    }

    /**
     * After setGroups runs, index 0 is the combined page and later indexes hold the caller's
     * groups, shifted by one.
     */
    public ArrayList<NamedEntryList> groups = new ArrayList<>();
    public final HashMap<Integer, SampleAdapter> adaptersByPosition = new HashMap<>();

    @Override
    public int getCount() {
        return groups.size();
    }

    /**
     * With groups A (2 entries) and B (3 entries), the pager gets three pages: a combined page
     * with 5 entries in A-then-B order, then A, then B. An empty input still yields the one
     * combined page, with no entries.
     */
    public void setGroups(Context context, List<NamedEntryList> items) {
        // 为全部设置数据
        groups = new ArrayList<>();
        ArrayList<KeyValue> allList = new ArrayList<>();
        for (NamedEntryList supportGroup : items) {
            allList.addAll(supportGroup.entries);
        }
        groups.add(new NamedEntryList(context.getResources().getString(R.string.all), allList));
        groups.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.view_fragment_sample_content, container, false);

        RecyclerView supportRV = layout.findViewById(R.id.sample_fragment_recycler_view);
        supportRV.setLayoutManager(new LinearLayoutManager(layout.getContext(), RecyclerView.VERTICAL, false));
        supportRV.setHasFixedSize(true);
        supportRV.setItemAnimator(new DefaultItemAnimator());
        SampleAdapter supportAdapter = new SampleAdapter();
        supportAdapter.owner = new SampleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(KeyValue item) {
                listener.onSelected(item);
            }
        };
        supportRV.setAdapter(supportAdapter);
        SampleAdapter adapter = supportAdapter;
        adapter.items = groups.get(position).entries;
        adapter.notifyItemChanged(0, adapter.items.size() - 1);

        // Adapters are stored under their page position; destroyItem only removes the view, so an
        // entry stays until that position is built again and overwrites it.
        adaptersByPosition.put(position, adapter);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches its key only
        // by identity.
        return view == object;
    }

    public interface GroupSelectListener {
        void onSelected(KeyValue tag);
    }

    /**
     * Receives the item tapped on any page; each page's click handler reads this field at tap
     * time, so it can be set after the pages exist.
     */
    public GroupSelectListener listener;
}
