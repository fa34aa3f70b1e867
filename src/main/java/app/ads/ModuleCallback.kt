/*
 * Implements twelve callback and mapping interfaces in one class, and its single constructor
 * value, type, picks the behaviour inside f, apply and e. f takes a boolean and either forwards it
 * to the Facebook SDK, starts AutoTracker, or installs a process-wide crash handler and then
 * uploads saved instrument reports as one batched Graph request. The remaining overrides ignore
 * type and each forward to one fixed call.
 */
package app.ads

import android.content.Context
import android.util.JsonReader
import android.util.Log
import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.p1_2
import com.velvotra.core.AdsListenerList
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.r0_2
import com.facebook.internal.s0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.d_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.vungle.ads.internal.ui.AdActivity
import crashreport.CrashHandler
import crashshield.CrashShield
import functional.Mapper
import instrument.ReportFiles
import remoteconfig.ConditionProcessor
import requests.RequestBatch
import requests.RequestBatchTask
import threadcheck.ThreadCheckHandler
import tracking.AutoTracker
import transport.PayloadTransformer
import uploads.InstrumentReportCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

class ModuleCallback(val type:Int):AdsListenerList.ListenerVisitor, Mapper<Any?, Any?>, FeatureManager.a_2,
    LibraryVersionComponent.VersionExtractor<Any?>, CrashlyticsReportJsonTransform.a_2<Any?>, Continuation<Any?, Any?>,
    PayloadTransformer<Any?, Any?>, SuccessContinuation<Any?, Any?>, Function<Any?, Any?>, c0_2,
    ConditionProcessor.ResultMapper<Any?>, d_2.b_2 {
    /**
     * Type 2 forwards z as is, while type 3 and the default branch act only when z is true and do
     * nothing on false.
     */
    override fun f(z: Boolean) {
        when(type) {
            2 -> FacebookSdk.c(z)
            3 -> {
                if (z) {
                    // AutoTracker is skipped once CrashShield has marked it as crashing; started
                    // is set before start runs, so it stays true even if start throws, and that
                    // Throwable goes to CrashShield instead of propagating.
                    if (!CrashShield.isCrashing(AutoTracker::class.java)) {
                        try {
                            AutoTracker.started.set(true)
                            AutoTracker.start()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(AutoTracker::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    // Checking and installing under CrashHandler.lock keeps two concurrent calls
                    // from both installing a handler; the later one finds instance already set and
                    // only logs a warning.
                    synchronized(CrashHandler.lock) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            CrashHandler.ReportSender.send()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("f8.c", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler is constructed with the previous default before it
                            // replaces it for every thread.
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }

                    // This block runs whether a handler was just installed or already present, as
                    // long as the CrashShield feature check passes.
                    if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
                        io.fotoapparat.routine.photo.b_2.a_5 = true
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !r0_2.y()) {
                            val reportDir = ReportFiles.getReportDir()
                            // A missing report directory and a null result from listFiles both
                            // give an empty array, so no requests are built.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(com.facebook.internal.u_2(2)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData(file)
                                // Only files for which data.b() returns true become requests, and
                                // a JSONException from put drops just that file.
                                if (data.b()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", data.toString())
                                        // Example: an application id of 123 gives the path
                                        // 123/instruments.
                                        val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(GraphRequest.c.h(null, path, params, InstrumentReportCallback(data)))
                                    } catch (e: JSONException) {
                                        // the report is skipped
                                    }
                                }
                            }
                            // Nothing is sent when no file qualified; otherwise all requests go
                            // into one RequestBatch run on the Facebook SDK executor, so the
                            // upload finishes after f returns.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                s0_2.e(batch)
                                RequestBatchTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                            }
                        }
                        // enabled is set whether or not any report was uploaded, once the
                        // CrashShield feature check has passed.
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.state
                    }
                }
            }
        }
    }

    override fun apply(obj: Any?): Any? {
        // Types 1, 8, 9 and 11 are mapped explicitly, and any other type goes to FunctionUtils.b;
        // types 8 and 9 serialize their message to bytes.
        return when(type) {
            1 -> q2_2.w(obj as v4_2)
            8 -> (obj as MessagingClientEventExtension).toByteArray()
            9 -> (obj as PerfMetric).toByteArray()
            11 -> (obj as GoogleAdvertisingClientInfo).isLimitAdTrackingEnabled()
            else -> FunctionUtils.b(obj)
        }
    }

    override fun visit(listener:AdsManager.AdEventListener) {
        // Ignores type, so every ModuleCallback reports an Interstitial request to each listener
        // it visits.
        listener.onAdRequested(AdType.Interstitial)
    }

    @Override
    override fun e(view:View, i: p1_2):p1_2 {
        // Type 13 applies the insets from i.a(7) as view padding and returns p1_2.b; any other
        // type defers to AdActivity.a.
        return when(type) {
            13 -> {
                val insetValues = i.a(7)
                // setPadding takes left, top, right and bottom, filled from the inset fields a, b,
                // c and d in that order.
                view.setPadding(insetValues.a, insetValues.b, insetValues.c, insetValues.d)
                p1_2.b
            }
            else -> AdActivity.a(view, i)
        }
    }

    override fun extract(obj: Any?): String {
        return FirebaseCommonRegistrar.b(obj as Context)
    }

    override fun mapValue(obj: JSONObject): Any? {
        // optString does not throw on a missing Value key, unlike getString.
        return obj.optString("Value")
    }

    override fun h(tab: TabLayout.g_2, i: Int) {
        // Tabs need no extra setup
    }

    override fun b(jsonReader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.d(jsonReader)
    }

    /**
     * This then is the SuccessContinuation entry and the next one the Continuation entry; Kotlin
     * tells them apart by parameter type.
     */
    override fun then(obj: Any?): Task<Any?> {
        return uncheckedCast(FirebaseRemoteConfig.e(obj as ConfigContainer))
    }

    override fun then(task:Task<Any?>): Any? {
        // The task is passed on without waiting on it or checking its result here.
        return FcmBroadcastProcessor.c(uncheckedCast(task))
    }
}
