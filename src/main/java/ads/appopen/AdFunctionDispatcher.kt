/*
 * Bundles several single-method callback interfaces into one class, so one instance can be passed
 * wherever any of them is expected. Only apply uses kind; each other override always makes the
 * same call. Because apply casts its argument without checking, each kind has to be paired with
 * the input type its branch expects. The permission check shares a cached permission object in
 * PermissionHelper.
 */
package ads.appopen

import android.database.Cursor
import android.util.DisplayMetrics
import android.util.JsonReader
import app.concurrent.AppContextHolder
import com.velvotra.core.AdsListenerList
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.q_2
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.welvelix.common.util.ForegroundServiceStarter
import com.welvelix.message.common.PermissionHelper
import eventstore.CursorQuery
import mapping.ValueMapper
import permissionguide.PermissionManager
import transport.Transformer
import xyz.fenvaria.messenger.shared.service.ToolbarService

/**
 * Implements several single-method callbacks in one class; [kind] selects what [apply] does.
 */
class AdFunctionDispatcher(@JvmField val kind: Int) :
    AdsListenerList.ListenerVisitor,
    ValueMapper<Any?, Any?>,
    CursorQuery.Callback<Any?, Any?>,
    CrashlyticsReportJsonTransform.a_2<Any?>,
    Transformer<Any?, Any?>,
    q_2.a_2<Any?, StorageTask.ProvideError>,
    NumberPicker.b_2,
    Function<Any?, Any?>,
    CheckedFunction<Any?, Any?>,
    PermissionHelper.PermissionChecker,
    ForegroundServiceStarter.StartResultCallback {

    // Values below 10 get a leading "0" prepended.
    override fun a(i: Int): String = i.toString().let { if (i < 10) "0${it}" else it }

    /**
     * Kinds 1, 2, 4, 7 and 8 have their own branch. Every other kind, including 0, 3, 5 and 6,
     * parses the input as a decimal string: "42" gives 42, and a non-numeric string throws
     * NumberFormatException. An input of the wrong type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            1 -> q2_2.u(o as v4_2)
            // The result is whether the cursor moved to another row, a Boolean rather than a
            // mapped value, and the cursor's position changes as a side effect.
            2 -> (o as Cursor).moveToNext()
            4 -> DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)
            7 -> Report.b(o as Param)
            8 -> UIUtils.b(o as DisplayMetrics)
            else -> Integer.parseInt(o as String)
        }
    }

    override fun b(reader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.g(reader)
    }

    // State 1 counts as granted; state -1 falls back to the permission's own check.
    override fun check(): Boolean {
        val application = AppContextHolder.application
        // The permission is fetched once and kept in the shared static field, so later calls reuse
        // it, from here or from any other code that reads that field.
        if (PermissionHelper.cachedPermission == null) {
            PermissionHelper.cachedPermission = PermissionManager.getInstance().getPermission(8)
        }
        val permission = PermissionHelper.cachedPermission!!
        val state = permission.getState(application)
        // && binds tighter than ||, so isGranted is consulted only for state -1, and any state
        // other than 1 or -1 returns false.
        return state == 1 || state == -1 && permission.isGranted(application)
    }

    override fun visit(listener: AdsManager.AdsListener) {
        // Each listener handed to the visitor receives the native ad type.
        listener.onAdEvent(AdType.Native)
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(o: Any?, e: StorageTask.ProvideError) {
        (o as OnProgressListener<StorageTask.ProvideError>).onProgress(e)
    }

    override fun onStartResult(started: Boolean) {
        ToolbarService.handleStartResult(started)
    }

}
