/*
 * Shows the hub's AppInfo list in list_item_social_app rows: name (package name when there is
 * none), launch count, and the icon read from PackageManager. A tap maps its position past the hub
 * list's headers and asks PackageManager for a launch intent. When one exists, it sets the
 * activity's fromSnsApp flag, starts the app and logs open_sns_app.
 */
package app.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.usage.AppInfo;

import xyz.fenvaria.messenger.R;

/**
 * The social apps on the hub: icon, name and launch count; a tap opens the app, and the hub then
 * treats its next start as a return from that app.
 */
public final class SocialAppAdapter extends RecyclerView.Adapter<SocialAppAdapter.AppViewHolder> {
    public final SocialMainActivity activity;
    /**
     * Starts empty; the hub replaces it, and getItemCount also treats null as empty.
     */
    public List<AppInfo> items = new ArrayList<>();
    /** The summed launch count of all apps, set by the hub before it redraws the rows. */
    public int maxLaunchCount;
    public LaunchCallback launchCallback;

    public interface LaunchCallback {
    }

    public SocialAppAdapter(SocialMainActivity activity) {
        this.activity = activity;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView countView;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_social_app_icon);
            nameView = itemView.findViewById(R.id.tv_social_app_name);
            countView = itemView.findViewById(R.id.tv_social_app_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The hub's list puts its header rows before the apps.
            AppInfo item = getItem(getAdapterPosition() - activity.contentRecyclerView.getHeaderViewCount());
            if (item == null) {
                return;
            }
            // Null when the package is gone or has no launcher activity; then nothing starts and
            // fromSnsApp stays unchanged.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
            if (intent != null) {
                // Set before starting, so the flag is already true when the hub starts again.
                activity.fromSnsApp = true;
                activity.startActivity(intent);
                Analytics.getInstance().logEvent("open_sns_app", null);
            }
        }
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    public AppInfo getItem(int position) {
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_social_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo item = items.get(position);
        holder.nameView.setText(item.appName != null ? item.appName : item.packageName);
        holder.countView.setText(String.valueOf(item.totalRepeatCount));
        try {
            // An uninstalled package throws NameNotFoundException here.
            holder.icon.setImageDrawable(activity.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // Clearing the drawable keeps a recycled row from showing the previous app's icon.
            holder.icon.setImageDrawable(null);
        }
    }
}
