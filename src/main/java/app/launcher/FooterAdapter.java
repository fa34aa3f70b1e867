/*
 * Shows web shortcuts, each with an icon and a name, as rows of a RecyclerView. A tap opens the
 * shortcut's URL and name in WebViewActivity through the MainCallback listener and logs an
 * analytics event. A long press opens a popup whose remove item is handled by
 * ShortcutRemoveListener, which rewrites the stored shortcuts and then replaces items and
 * refreshes this adapter. The adapter itself only reads items.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import callback.MainCallback;

import com.welvelix.social.main.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.shortcut.ShortcutController;
import app.usage.ShortcutInfo;

import xyz.fenvaria.messenger.R;

public final class FooterAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Must not be null, since getItemCount calls size() on it directly.
     */
    public List<ShortcutInfo> items;
    /**
     * Cast to MainCallback on a tap, so only that implementation may be assigned.
     */
    public FooterClickListener listener;

    public interface FooterClickListener {
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView textView;

        public FooterViewHolder(View convertView) {
            super(convertView);
            View ll_footer_container = (LinearLayout) convertView.findViewById(R.id.ll_footer_container);
            this.icon = (ImageView) convertView.findViewById(R.id.iv_social_icon);
            this.textView = (TextView) convertView.findViewById(R.id.tv_social_text);
            ll_footer_container.setOnClickListener(this);
            ll_footer_container.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ShortcutController.getInstance();
                    // With one stored shortcut or none, the long press is not consumed and no menu
                    // appears, so the last shortcut cannot be removed this way.
                    if (ShortcutController.loadShortcuts(FooterAdapter.this.context).size() <= 1) {
                        return false;
                    }
                    // The position is captured when the menu opens, and the remove listener checks
                    // it against the item count again before using it.
                    int position = FooterViewHolder.this.getAdapterPosition();
                    PopupMenu popup = new PopupMenu(FooterAdapter.this.context, v);
                    popup.getMenuInflater().inflate(R.menu.pop_menu, popup.getMenu());
                    // Show the popup; it cannot be shown without an anchor view
                    popup.show();
                    popup.setOnMenuItemClickListener(new ShortcutRemoveListener(FooterAdapter.this, position));
                    return true;
                }
            });
        }

        public void onClick(View view) {
            if (view.getId() == R.id.ll_footer_container) {
                int position = getAdapterPosition();
                // Skips taps while the position is -1 or lies beyond the current list.
                if (FooterAdapter.this.listener != null && position >= 0 && position < FooterAdapter.this.getItemCount()) {
                    FooterClickListener footerClickListener = FooterAdapter.this.listener;
                    ShortcutInfo entry = FooterAdapter.this.items.get(position);
                    MainCallback mainCallback = (MainCallback) footerClickListener;
                    // A null entry in items is ignored, and nothing is opened for it.
                    if (entry != null) {
                        Intent intent = new Intent(mainCallback.activity.mainActivity, WebViewActivity.class);
                        intent.putExtra("url", entry.url);
                        intent.putExtra("name", entry.name);
                        mainCallback.activity.mainActivity.startActivity(intent);
                        Analytics.getInstance().logEvent("open_lite_app_main", null);
                    }
                }
            }
        }
    }

    /**
     * The given list is stored as is, without a copy, so later changes to it show up in this
     * adapter.
     */
    public FooterAdapter(Context context, ArrayList   sites) {
        this.context = context;
        this.items = sites;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_footer_online_app, parent, false));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Each item supplies a drawable resource id for its icon.
        footerViewHolder.icon.setImageResource(this.items.get(position).iconRes);
        footerViewHolder.textView.setText(this.items.get(position).name);
    }
}
