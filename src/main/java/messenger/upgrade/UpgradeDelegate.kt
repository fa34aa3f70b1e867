/*
 * Runs version-gated migration steps when the application is upgraded from an older version code.
 * Each check tests only the previous version, so an upgrade from 2100 applies all four steps in
 * source order, while one from 2240 applies only the last two.
 */
package messenger.upgrade

import android.app.Application
import android.content.Context
import com.welvelix.common.track.handler.TaskRunnable
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.application.ApplicationDelegate
import xyz.fenvaria.messenger.shared.data.MmsSettings

class UpgradeDelegate : ApplicationDelegate {
    override fun onUpgrade(application: Application?, from: Int, to: Int) {
        super.onUpgrade(application, from, to)
        if (application == null) return
        if (from <= 2118) {
            // update mms max size to 300kb
            application.getSharedPreferences("app_config", Context.MODE_PRIVATE).let { sp ->
                if (sp == null || !sp.getBoolean("user_has_modify_mms_max_size", false)) {
                    // user not have ever modify mms max size
                    MmsSettings.maxImageSize = 300 * 1024L // 300kb
                }
            }
        }
        // The thread is started and not joined, so onUpgrade returns without waiting for the task
        // to finish.
        if (from <= 2227) {
            // The upgrade task runs on its own thread.
            Thread(TaskRunnable(application, 1)).start()
        }
        if (from <= 2242) {
            // update group mms default value
           MmsSettings.setValue(application, application.getString(R.string.pref_group_mms), true)
        }
        // Unlike the earlier checks, this range leaves out zero and negative values, so the dialog
        // flag is set only for versions 1 through 2253.
        if (from in 1..2253) {
            application.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()
                ?.also {
                    it.putBoolean("is_need_show_group_mms_upgrade_dialog", true)
                    it.apply()
                }
        }
    }
}
