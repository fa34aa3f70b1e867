/*
 * Handles the remove item of a footer shortcut's popup. It takes the shortcut's URL and drops the
 * first entry with that URL from the JSON array stored under short_cut_info in the main
 * preferences. It then reloads the shortcuts and hands them to the footer adapter, falling back to
 * the controller's default sites when none are left.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import callback.MainCallback;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shortcut.ShortcutController;
import app.usage.ShortcutInfo;

import xyz.fenvaria.messenger.R;

public final class ShortcutRemoveListener implements PopupMenu.OnMenuItemClickListener {
    public final FooterAdapter adapter;
    public final int position;

    public ShortcutRemoveListener(FooterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The position was captured when the menu opened and the list may have changed since, so
        // it is checked against the current count.
        if (item.getItemId() == R.id.action_remove && this.adapter.listener != null && this.position >= 0 && this.position < this.adapter.getItemCount()) {
            final FooterAdapter.FooterClickListener footerClickListener = this.adapter.listener;
            ShortcutInfo entry = this.adapter.items.get(this.position);
            MainCallback mainCallback = (MainCallback) footerClickListener;
            SocialMainActivity socialMainActivity = mainCallback.activity;
            SocialMainActivity socialMainActivity2 = socialMainActivity.mainActivity;
            String url = entry.url;
            SharedPreferences shortCutPreferences = socialMainActivity2.getSharedPreferences("main", Context.MODE_PRIVATE);
            String shortCutJsonStr = shortCutPreferences == null ? null : shortCutPreferences.getString("short_cut_info", null);
            // With no URL or no stored JSON the preferences are left as they are, but the footer
            // is still reloaded.
            if (url != null && shortCutJsonStr != null) {
                try {
                    JSONArray shortCutArray = new JSONArray(shortCutJsonStr);
                    for (int j = 0; j < shortCutArray.length(); j++) {
                        // Matching uses exact string equality. An entry without a url makes
                        // getString throw JSONException, which ends the search and is only
                        // printed.
                        if (((JSONObject) shortCutArray.get(j)).getString("url").equals(url)) {
                            // Only the first match is removed, and the loop stops straight after,
                            // so the shift of the later elements has no effect.
                            shortCutArray.remove(j);
                            JSONArray newList = shortCutArray;
                            SharedPreferences preferences = socialMainActivity2.getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
                            if (edit != null) {
                                edit.putString("short_cut_info", newList.toString());
                                // apply updates the in-memory preferences at once and writes them
                                // to disk in the background.
                                edit.apply();
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ShortcutController.getInstance();
            Context context = socialMainActivity.mainActivity;
            ArrayList loadShortcuts = ShortcutController.loadShortcuts(context);
            // For example, removing the last stored shortcut leaves the reload empty, so the
            // controller's default sites are shown instead.
            if (loadShortcuts.size() > 0) {
                socialMainActivity.footerAdapter.items = loadShortcuts;
            } else {
                socialMainActivity.footerAdapter.items = ShortcutController.getInstance().sites;
            }
            socialMainActivity.footerAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
