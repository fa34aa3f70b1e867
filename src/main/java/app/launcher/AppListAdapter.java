/*
 * Shows apps in a RecyclerView, each row with an icon, a name and a selection check box, and
 * filters the apps by name. allApps is the full list and filteredApps is the one shown. The Filter
 * builds a new list from allApps, and publishResults swaps that list in and refreshes the view.
 * Ticking a box records the app in the add-app screen's selection map, sets its valueType to 1 (0
 * when unticked) and updates that screen's done button.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.social.main.ui.activity.AppAddActivity;
import com.welvelix.social.main.ui.activity.AppAddActivity.AppSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.usage.SortableAppKey;

import xyz.fenvaria.messenger.R;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Activity activity;
    /**
     * Full source list; the filter reads only this list, and nothing is shown until a filter
     * result has set filteredApps.
     */
    public List<SortableAppKey> allApps;
    /**
     * The list actually shown; item counts, binding, ids and clicks all index this list, never
     * allApps.
     */
    public List<SortableAppKey> filteredApps;

    public interface SelectionListener {
    }

    /**
     * Cast to AppSelectionListener when a box is clicked, so only that implementation may be
     * assigned.
     */
    public SelectionListener listener;
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
     * filteredApps is only replaced on the UI thread.
     */
    public final Filter filter = new Filter() {
        public FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            // A null or empty source gives null values with count 0, which publishResults turns
            // into an empty list.
            if (AppListAdapter.this.allApps == null || AppListAdapter.this.allApps.isEmpty()) {
                results.values = null;
                results.count = 0;
            } else if (TextUtils.isEmpty(query)) {
                results.values = AppListAdapter.this.allApps;
                results.count = AppListAdapter.this.allApps.size();
            } else {
                List tmpList = new ArrayList();
                for (SortableAppKey item : AppListAdapter.this.allApps) {
                    String appName = item.appName;
                    // Case-insensitive substring match, and apps with empty names never match; for
                    // example the query "Ma" keeps both "Maps" and "Gmail".
                    if (!TextUtils.isEmpty(appName) && appName.toLowerCase().contains(query.toString().toLowerCase())) {
                        tmpList.add(item);
                    }
                }
                results.values = tmpList;
                results.count = tmpList.size();
            }
            return results;
        }

        public void publishResults(CharSequence charSequence, FilterResults results) {
            List tmpList = new ArrayList();
            // A result with zero matches becomes a new empty list rather than null, so
            // getItemCount and get(position) keep working.
            if (results.count > 0) {
                tmpList = (List) results.values;
            }
            AppListAdapter.this.filteredApps = tmpList;
            AppListAdapter.this.notifyDataSetChanged();
        }
    };

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView nameView;
        public final CheckBox checkBox;

        public AppViewHolder(View convertView) {
            super(convertView);
            this.icon = (ImageView) convertView.findViewById(text.messenger.sms.messaging.mms.R.id.iv_app_icon);
            this.nameView = (TextView) convertView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_app_name);
            this.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_selected);
            this.checkBox.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (v.getId() == R.id.cb_app_selected) {
                // getAdapterPosition returns -1 while a layout is pending, and the bounds check
                // below skips such clicks.
                int position = getAdapterPosition();
                boolean checked = this.checkBox.isChecked();
                if (AppListAdapter.this.listener != null && position >= 0 && position < AppListAdapter.this.getItemCount()) {
                    SelectionListener selectionListener = AppListAdapter.this.listener;
                    SortableAppKey app = AppListAdapter.this.filteredApps.get(position);
                    AppSelectionListener appSelectionListener = (AppSelectionListener) selectionListener;
                    AppAddActivity.logger.logDebug(app.packageName + " ==> " + app.valueType);
                    // The selection map is keyed by package name, so ticking the same package
                    // twice keeps a single entry.
                    HashMap   hashMap = appSelectionListener.outer.appCache;
                    String packageName = app.packageName;
                    // valueType mirrors the check state so that onBindViewHolder restores the box
                    // when the row is recycled or filtered again.
                    if (checked) {
                        hashMap.put(packageName, app);
                        app.valueType = 1;
                    } else {
                        hashMap.remove(packageName);
                        app.valueType = 0;
                    }
                    // First shows the button if it is hidden. The next block then hides it again
                    // when the map is empty, or sets its label to the count, for example
                    // done_count formatted with 3 for three selected apps.
                    if (appSelectionListener.outer.actionButton != null && appSelectionListener.outer.actionButton.getVisibility() == View.GONE) {
                        appSelectionListener.outer.actionButton.setVisibility(View.VISIBLE);
                    }
                    if (appSelectionListener.outer.actionButton != null && appSelectionListener.outer.actionButton.getVisibility() == View.VISIBLE) {
                        int count = hashMap.size();
                        if (count == 0) {
                            appSelectionListener.outer.actionButton.setVisibility(View.GONE);
                        } else {
                            appSelectionListener.outer.actionButton.setText(appSelectionListener.outer.getString(R.string.done_count, count));
                        }
                    }
                }
            } else {
                SharedPreferences preferences = AppListAdapter.this.activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null && preferences.getBoolean("debug_enabled", false)) {
                    Toast.makeText(AppListAdapter.this.activity, AppListAdapter.this.filteredApps.get(getAdapterPosition()).packageName, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public AppListAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, and getItemId
        // supplies them from package names.
        setHasStableIds(true);
    }

    public Filter getFilter() {
        return this.filter;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        SortableAppKey app = this.filteredApps.get(position);
        // Glide is passed the app key object itself as the model to load the icon from.
        com.bumptech.glide.Glide.with(this.activity).load(app).into(appViewHolder.icon);
        appViewHolder.nameView.setText(app.appName);
        appViewHolder.checkBox.setChecked(app.valueType == 1);
    }

    public long getItemId(int position) {

        // The id is the String hash of the package name, so a package keeps the same id however
        // the list is filtered.
        return (long) this.filteredApps.get(position).packageName.hashCode();
    }

    public int getItemCount() {
        // This is zero until the first filter result is published, because filteredApps starts out
        // null.
        return this.filteredApps == null ? 0 : this.filteredApps.size();
    }
}
