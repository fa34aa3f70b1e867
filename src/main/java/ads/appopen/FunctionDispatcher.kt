/*
 * Like the other dispatcher, this class implements several callback interfaces, and kind only
 * affects apply; each other override forwards to one fixed call. The month formatter uses US month
 * names, so its output does not follow the device locale.
 */
package ads.appopen

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import com.velvotra.core.AdsListenerList
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.android.billingclient.api.g_2
import com.android.billingclient.api.m_2
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.inmobi.media.wa_2
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.RegistryXmlParser
import com.welvelix.common.util.ForegroundServiceStarter
import eventstore.CursorQuery
import mapping.ValueMapper
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Implements several single-method callbacks in one class; [kind] selects what [apply] does.
 */
class FunctionDispatcher(@JvmField val kind: Int) :
    AdsListenerList.ListenerVisitor,
    ValueMapper<Any?, Any?>,
    CursorQuery.Callback<Any?, Any?>,
    Continuation<Any?, Any?>,
    CrashlyticsReportJsonTransform.a_2<Any?>,
    m_2,
    NumberPicker.b_2,
    CheckedFunction<Any?, Any?>,
    ForegroundServiceStarter.StartResultCallback {

    // Month numbers 1..12 become three-letter English month names, other values stay numeric.
    override fun a(i: Int): String {
        // For example, 9 gives "September" cut to "Sep", while 13 or 0 falls through and is
        // returned as "13" or "0".
        return if (i in 1..12) {
            val months = DateFormatSymbols(Locale.US).months
            months.asList().get(i - 1).let { if (it.length > 3) it.substring(0, 3) else it }
        } else i.toString()
    }

    /**
     * Only kinds 1, 2 and 4 have their own branch. Any other kind treats the input as a String for
     * the XML parser, and an input of the wrong type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            1 -> com.applovin.impl.sdk.ad.b_2.E(o as v4_2)
            2 -> com.applovin.impl.sdk.ad.b_2.w(o as v4_2)
            4 -> {
                val database = o as SQLiteDatabase
                // Selects each transport context that has at least one stored event. The join on
                // context_id drops contexts that have no events, and distinct removes the repeats
                // that one row per event would produce. CursorFunctionDispatcher(6) turns the rows
                // into results, and the whole result is cast to a List. The empty argument array
                // matches a query with no placeholders.
                CursorQuery.withCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    CursorFunctionDispatcher(6)
                ) as List<*>
            }
            else -> RegistryXmlParser.b(o as String)
        }
    }

    override fun b(reader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.b(reader)
    }

    override fun c(result: g_2, list: List<*>?) {
        wa_2.a(result, list)
    }

    override fun visit(listener: AdsManager.AdsListener) {
        // Each visited listener receives the app-open ad type.
        listener.onAdEvent(AdType.AppOpen)
    }

    override fun onStartResult(started: Boolean) {
        QuickToolbarManager.handleStartResult(started)
    }

    override fun then(task: Task<Any?>): Any? {
        return DefaultFirebaseAppCheck.c(task)
    }

}
