package xyz.fenvaria.messenger.utils

import android.content.Context
import android.content.SharedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ReminderPermissionManager {
    
    /**
     * Returns today's date in the format yyyy-MM-dd
     */
    private fun getCurrentDate(): String {
        // The day boundary follows the device clock, timezone and default locale, so changing
        // either can allow a second show the same day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
    
    /**
     * Checks whether the dialog has already been shown today
     */
    fun hasShownToday(context: Context): Boolean {
        val today = getCurrentDate()
        val lastShowDate = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            ?.getString("reminder_permission_dialog_last_show_date", "")
        
        // Both the stored date and the flag must match; a missing date defaults to an empty string
        // and never equals today.
        return today == lastShowDate && context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            ?.getBoolean("reminder_permission_dialog_has_show_today", false) ?: false
    }
    
    /**
     * Marks the dialog as shown today
     */
    fun markShownToday(context: Context) {
        val today = getCurrentDate()
        // Two separate async edits are applied; a crash between them can leave only the date
        // saved, which hasShownToday reads as not shown.
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            ?.edit()
            ?.putString("reminder_permission_dialog_last_show_date", today)
            ?.apply()
            
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("reminder_permission_dialog_has_show_today", true)
            ?.apply()
    }
    
    /**
     * Checks whether the permission dialog should be shown;
     * the first call of a day marks it as shown
     */
    fun shouldShowDialog(context: Context): Boolean {
        // Calling this is not read-only: a true result records today as used.
        return if (hasShownToday(context)) {
            false // Already shown today
        } else {
            markShownToday(context) // Mark as shown
            true // First time today
        }
    }
}
