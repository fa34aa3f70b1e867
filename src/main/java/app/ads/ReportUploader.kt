/*
 * Another multi-interface class keyed by type. For type 3, f requests the Facebook cloudbridge
 * settings; for other types it gathers saved error report files, drops incomplete ones, sorts
 * them, keeps at most 1000 and sends them through ReportFiles. apply branches on type, and the
 * remaining overrides each forward to one fixed call.
 */
package app.ads

import android.content.Context
import android.database.Cursor
import android.util.JsonReader
import com.velvotra.core.AdsListenerList
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.android.billingclient.api.Purchase
import com.applovin.impl.v4_2
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.r0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.wa_2
import com.vungle.ads.internal.util.FileUtility
import errorreport.ErrorReportComparator
import errorreport.ErrorReportData
import errorreport.ErrorReportFilter
import errorreport.ErrorReportsCallback
import functional.Mapper
import instrument.ReportFiles
import persistence.EventStore
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.ArrayList

class ReportUploader(val type:Int):AdsListenerList.ListenerVisitor, Mapper<Any?, Any?>, FeatureManager.a_2,
    EventStore.Operation<Any?, Any?>, LibraryVersionComponent.VersionExtractor<Any?>, CrashlyticsReportJsonTransform.a_2<Any?>,
    SuccessContinuation<Any?, Any?>, com.android.billingclient.api.m_2, FileUtility.ObjectInputStreamProvider {
    /**
     * The billing result and its purchase list are passed on unchanged to wa_2.b.
     */
    @Override
    override fun c(g:com.android.billingclient.api.g_2, list: List<Purchase>) {
        wa_2.b(g, list)
    }

    @Override
    override fun visit(listener: AdsManager.AdEventListener) {
        // Ignores type and reports an AppOpen request to each listener visited.
        listener.onAdRequested(AdType.AppOpen)
    }

    /**
     * Type 3 and the default branch both act only when z is true.
     */
    override fun f(z: Boolean) {
        when(type) {
            3 -> {
                if (z) {
                    val tag = com.facebook.appevents.cloudbridge.b_2.b
                    try {
                        val parameterProvider = com.facebook.appevents.cloudbridge.a_2()
                        // A GET to the app's cloudbridge_settings path with parameterProvider and
                        // the value 32 passed as is; an application id of 123 gives
                        // 123/cloudbridge_settings.
                        val postRequest = GraphRequest(
                            null, FacebookSdk.getApplicationId() + "/cloudbridge_settings", null, HttpMethod.GET, parameterProvider, 32
                        )
                        com.facebook.internal.i0_2.e.c(LoggingBehavior.APP_EVENTS, tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ", postRequest)
                        // d() runs after the request is logged; only a JSONException is caught and
                        // logged under the same tag, and other exceptions propagate.
                        postRequest.d()
                    } catch (e: JSONException) {
                        com.facebook.internal.i0_2.e.c(LoggingBehavior.APP_EVENTS, tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ", com.google.android.play.core.appupdate.d_2.Z(e)
                        )
                    }
                }
            }
            else -> {
                // Reports are gathered only when z is true, automatic event logging is enabled and
                // r0_2.y() returns false.
                if (z && FacebookSdk.getAutoLogAppEventsEnabled() && !r0_2.y()) {
                    val report = ReportFiles.getReportDir()
                    val files: Array<File> = if (report == null) {
                        arrayOf()
                    } else {
                        // ErrorReportFilter decides which files in the report directory are read.
                        report.listFiles(ErrorReportFilter())
                    }
                    val allData = ArrayList<ErrorReportData>()
                    for (file in files) {
                        val crashData = ErrorReportData(file)
                        // Reports missing either a message or a timestamp are dropped before
                        // sorting.
                        if (crashData.message != null && crashData.timestamp != null) {
                            allData.add(crashData)
                        }
                    }
                    // Sorting happens before the cap, so ErrorReportComparator(0) decides which
                    // reports survive it.
                    allData.sortWith(ErrorReportComparator(0))

                    val allCrashes = JSONArray()
                    for (i in allData.indices) {
                        // Example: with 1500 valid reports, the first 1000 in sorted order go into
                        // allCrashes, but ErrorReportsCallback still receives all 1500 through
                        // allData.
                        if (i >= 1000) {
                            break
                        }

                        allCrashes.put(allData[i])
                    }
                    // sendReports gets the label error_reports together with the capped array.
                    ReportFiles.sendReports("error_reports", allCrashes, ErrorReportsCallback(allData))
                }
            }
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        return uncheckedCast(FirebaseRemoteConfig.a(obj as ConfigFetchHandler.FetchResponse))
    }

    override fun extract(obj: Any?): String {
        // Uses FirebaseCommonRegistrar.c, whereas ModuleCallback's extract uses b.
        return FirebaseCommonRegistrar.c(obj as Context)
    }

    @Override
    override fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream {
        return FileUtility.a(inputStream)
    }

    override fun apply(obj: Any?): Any? {
        // Types 1 and 2 go to two different functions of b_2, and any other type reads obj as a
        // Cursor and returns whether it has at least one row, without moving or closing it.
        return when(type) {
            1 -> com.applovin.impl.sdk.ad.b_2.u(obj as v4_2)
            2 -> com.applovin.impl.sdk.ad.b_2.D(obj as v4_2)
            else -> (obj as Cursor).getCount() > 0
        }
    }

    override fun b(jsonReader: JsonReader): Any? {
        // Calls CrashlyticsReportJsonTransform.a, whereas the b overrides in ModuleCallback and
        // MultiCallback call d.
        return CrashlyticsReportJsonTransform.a(jsonReader)
    }
}
