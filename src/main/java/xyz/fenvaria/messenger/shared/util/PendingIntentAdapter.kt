/*
 * Builds activity and broadcast PendingIntents with one shared set of flags.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * PendingIntents with the flags every supported Android version accepts: immutable, and the
 * extras of an existing one brought up to date.
 */
object PendingIntentAdapter {

    /**
     * FLAG_IMMUTABLE meets recent Android's rule that every PendingIntent states whether it is
     * mutable. With FLAG_UPDATE_CURRENT, a call with the same request code and an equal intent
     * replaces the extras, so different targets need different request codes.
     */
    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    fun adapterPendingIntentFromActivity(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, FLAGS)

    fun adapterPendingIntentFromBroadcast(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, FLAGS)
}
