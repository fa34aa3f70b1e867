/*
 * Reads the notification-toolbar setting straight from Settings, giving Java callers a static
 * accessor that takes a Context.
 */
package xyz.fenvaria.messenger.shared.service;

import android.content.Context;

import xyz.fenvaria.messenger.shared.data.Settings;

/** Whether the user keeps the quick-compose toolbar in the notification shade (a setting). */
public final class ToolbarConfigHost {
    public static boolean getNotificationToolbarEnabled(Context context) {
        return Settings.INSTANCE.getSupportNotificationToolbar();
    }
}
