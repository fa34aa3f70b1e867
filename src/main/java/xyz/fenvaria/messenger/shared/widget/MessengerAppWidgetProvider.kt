/*
 * The companion helper asks every placed instance of this widget to redraw. It sends the standard
 * update broadcast, carrying all of its ids, to this same provider; the AppWidgetProvider base
 * class then passes it to onUpdate.
 */
package xyz.fenvaria.messenger.shared.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** The conversation widget; the main page asks it to refresh when it stops. */
class MessengerAppWidgetProvider : AppWidgetProvider() {

    companion object {
        fun refreshWidget(context: Context) {
            // Returns without doing anything when no widget manager is available.
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, MessengerAppWidgetProvider::class.java))
            // With no widget placed there is nothing to refresh, so no broadcast is sent.
            if (ids == null || ids.isEmpty()) {
                return
            }
            // An explicit intent, so only this provider receives the update.
            val intent = Intent(context, MessengerAppWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
