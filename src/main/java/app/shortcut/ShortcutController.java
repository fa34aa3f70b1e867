/*
 * Holds a lazily created shared instance with a ShortcutInfo list built from SocialConstants. It
 * also offers static helpers over the shortcut list saved in the "main" SharedPreferences under
 * "short_cut_info", a JSON array of {"url": ...} objects. createShortcut appends urls to that
 * list, and loadShortcuts reads it back, resolving each url through the index-aligned tables in
 * ShortcutSites.
 */
package app.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.ThLogger;
import app.usage.ShortcutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutController {

	@SuppressLint("StaticFieldLeak")
	public static ShortcutController instance;
	public static final ThLogger LOG = new ThLogger("OnlineAppController");

	public final ArrayList<ShortcutInfo> sites;

	public ShortcutController() {
		sites = new ArrayList<>();
		// The SocialConstants arrays are read at the same index, so stringTable and stringValues
		// must be at least as long as integerValues.
		for (int i = 0; i < SocialConstants.integerValues.length; i++) {
			sites.add(new ShortcutInfo(SocialConstants.integerValues[i], SocialConstants.stringTable[i], SocialConstants.stringValues[i]));
		}
	}

	/**
	 * Builds a fresh list from the mail tables, taking the count from mailIcons; index 1, for
	 * example, yields Gmail with its url and icon.
	 */
	static public ArrayList getMailSites(){
		List<Integer> mailIcons = Arrays.asList(ShortcutSites.mailIcons);
		List<String> mailUrls = Arrays.asList(ShortcutSites.mailUrls);
		List<String> mailNames = Arrays.asList(ShortcutSites.mailNames);

		ArrayList<ShortcutInfo> sites = new ArrayList<>();
		for (int i = 0; i < mailIcons.size(); i++) {
			ShortcutInfo site = new ShortcutInfo();
			site.iconRes = mailIcons.get(i);
			site.url = mailUrls.get(i);
			site.name = mailNames.get(i);
			sites.add(site);
		}

		return sites;
	}

	/**
	 * Double-checked locking creates the instance once; later calls skip the lock.
	 */
	public static ShortcutController getInstance() {
		if (instance == null) {
			synchronized (ShortcutController.class) {
				if (instance == null) {
					instance = new ShortcutController();
				}
			}
		}
		return instance;
	}



	/**
	 * Returns one entry per stored url in saved order, or an empty list when nothing is stored; on
	 * a JSON parse error the error is logged and the entries read so far are returned.
	 */
	public static ArrayList loadShortcuts(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
		String sh_cut = (sharedPreferences == null) ? null : sharedPreferences.getString("short_cut_info", null);


		ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
		if (sh_cut != null) {
			try {
				JSONArray json = new JSONArray(sh_cut);
				for (int i = 0; i < json.length(); i++) {
					JSONObject object = (JSONObject) json.get(i);
					final String url = object.getString("url");
					List<String> sites = Arrays.asList(ShortcutSites.siteUrls);
					ShortcutInfo current = null;
					if (sites.contains(url)) {
						int indexOf_site = sites.indexOf(url);

						current = new ShortcutInfo();
						current.name = ShortcutSites.siteNames[indexOf_site];
						current.url = url;
						current.iconRes = ShortcutSites.siteIcons[indexOf_site];
					}
					// unknown urls are kept as null entries
					shortcuts.add(current);
				}
			} catch (JSONException e) {
				LOG.logError(null, e);
			}
		}

		return shortcuts;
	}

	/**
	 * Adds the URL to the saved shortcut list unless it is already there; true when the list holds
	 * it afterwards.
	 */
	public static boolean createShortcut(Context context, String url) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
		if (sharedPreferences == null) {
			return false;
		}
		try {
			String saved = sharedPreferences.getString("short_cut_info", null);
			JSONArray json = saved == null ? new JSONArray() : new JSONArray(saved);
			for (int i = 0; i < json.length(); i++) {
				// Matching uses exact string equality, so a url that differs only by a trailing
				// slash is appended as a new entry.
				if (url.equals(json.getJSONObject(i).getString("url"))) {
					return true;
				}
			}
			json.put(new JSONObject().put("url", url));
			// apply() updates the in-memory preferences at once and writes to disk asynchronously.
			sharedPreferences.edit().putString("short_cut_info", json.toString()).apply();
			return true;
		} catch (JSONException e) {
			LOG.logError(null, e);
			return false;
		}
	}
}
