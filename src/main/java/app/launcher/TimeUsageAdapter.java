/*
 * Binds a usage object that holds either appInfos (launch counts) or digestKeys (usage times);
 * appInfos wins when both are present. The name falls back from the stored app name to
 * AppUtils.getAppName, then to the package, and a null package shows the other-apps label.
 */
package app.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.usage.AppInfo;
import app.usage.DigestKey;

import com.android.billingclient.api.t0_2;
import com.welvelix.common.util.AppUtils;

import format.DurationFormatter;

import xyz.fenvaria.messenger.R;

/**
 * The app analysis list: one row an app, with its launch count (times tab) or its usage time
 * (usage tab); the entry with no package stands for all other apps.
 */
public final class TimeUsageAdapter extends RecyclerView.Adapter<TimeUsageAdapter.ItemViewHolder> {
    public final Context context;
    /**
     * getItemCount reports 0 while this is null.
     */
    public t0_2 usageData;

    public TimeUsageAdapter(Context context) {
        this.context = context;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_time_usage_name);
            valueView = itemView.findViewById(R.id.tv_time_usage_value);
        }
    }

    @Override
    public int getItemCount() {
        if (usageData == null) {
            return 0;
        }
        if (usageData.appInfos != null) {
            return usageData.appInfos.size();
        }
        // Zero also when neither list is present.
        return usageData.digestKeys == null ? 0 : usageData.digestKeys.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        String packageName;
        String name;
        if (usageData.appInfos != null) {
            // Elements are cast here; anything other than an AppInfo throws ClassCastException.
            AppInfo appInfo = (AppInfo) usageData.appInfos.get(position);
            packageName = appInfo.packageName;
            name = appInfo.appName;
            holder.valueView.setText(String.valueOf(appInfo.totalRepeatCount));
        } else {
            DigestKey digestKey = (DigestKey) usageData.digestKeys.get(position);
            // On this tab the key is the package, and lastSeen is what formatDuration turns into
            // the shown value.
            packageName = digestKey.key;
            // No stored name here, so the name always comes from AppUtils.getAppName or the
            // package.
            name = null;
            holder.valueView.setText(DurationFormatter.formatDuration(context, digestKey.lastSeen));
        }
        if (packageName == null) {
            name = context.getString(R.string.time_usage_other_apps);
        } else if (name == null) {
            name = AppUtils.getAppName(context, packageName);
        }
        // Falls back to the package when AppUtils.getAppName returns null.
        holder.nameView.setText(name != null ? name : packageName);
    }
}
