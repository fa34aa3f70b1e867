/*
 * Fetches the scheduled message count, then on the main thread sets the visibility of two
 * conversation-list banners: an exact-alarm permission prompt and a pro bar. The alarm bar is set
 * first because the pro bar reads its resulting visibility, so the two never show together.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import account.pro.ProStatusManager
import remoteconfig.RemoteConfigManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

suspend fun refreshTopBars(
    context: Context,
    listFragment: ConversationListFragment
) {
    // Runs on the caller's dispatcher, before the switch to Main.
    val scheduledCount = DataSource.getScheduledMessageCount(context)
    withContext(Dispatchers.Main) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val vTopSetExactAlarm = listFragment.vTopSetExactAlarm
        // canScheduleExactAlarms exists only from API 31, so older versions always hide the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vTopSetExactAlarm?.visibility =
                if (!am.canScheduleExactAlarms() && scheduledCount > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            vTopSetExactAlarm?.visibility = View.GONE
        }

        val isTopProBarEnabled = RemoteConfigManager.getInstance()
            .getBoolean("app_IsTopProBarEnabled", true)
        // Skipped entirely when the pro bar view is null.
        listFragment.vTopProBar?.run {
            val isShownTopProBar = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                ?.getBoolean("is_shown_top_pro_bar", false) ?: false

            // The pro bar only shows while the exact alarm bar is hidden
            this.visibility = if (
                isTopProBarEnabled &&
                !isShownTopProBar &&
                PermissionsUtils.isDefaultSmsApp(context) &&
                !Settings.isAutoReplyEnabled() &&
                !ProStatusManager.getInstance(context).isProActive &&
                vTopSetExactAlarm?.visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }

    }
}
