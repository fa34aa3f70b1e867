package xyz.fenvaria.messenger.utils

import android.app.AlarmManager
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentActivity

import analytics.Analytics

import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment

object ReminderPermissionHelper {
    
    /**
     * Show permission dialog and log event
     */
    private fun showPermissionDialog(activity: FragmentActivity?) {
        // With a null activity no dialog is shown, but the event below is still logged.
        activity?.let {
            val dialog = ReminderRequestPermissionDialogFragment.newInstance()
            dialog.show(it.supportFragmentManager, "ReminderRequestPermissionDialog")
        }
        Analytics.getInstance().logEvent("ACT_ShowReminderAlarmPermission", null)
    }
    
    /**
     * Shows the permission dialog on Android 12+ at most once a day,
     * when exact alarms can't be scheduled.
     */
    fun checkAndShowPermissionDialog(context: Context, activity: FragmentActivity?) {
        // This cast is done on every call, even below Android 12 where it is not used.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12  
            // shouldShowDialog marks the day as used when it returns true, so this check must stay
            // ahead of canScheduleExactAlarms; if exact alarms are already allowed, that day's
            // chance is still spent.
            if (ReminderPermissionManager.shouldShowDialog(context)) {
                if (!alarmManager.canScheduleExactAlarms()) {
                    showPermissionDialog(activity)
                }
            }
        }
    }
    
    /**
     * Shows the permission dialog without any checks.
     */
    fun forceShowPermissionDialog(context: Context, activity: FragmentActivity?) {
        // The context parameter is unused here, and the daily marker is not updated.
        showPermissionDialog(activity)
    }
}
