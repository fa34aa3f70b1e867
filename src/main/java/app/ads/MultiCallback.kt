/*
 * Bundles many small callbacks behind one class, with type choosing the branch inside apply, while
 * the other overrides ignore type and forward to one fixed target each. Most entries are one-line
 * forwards or casts; apply's type 3 joins cursor rows into one byte array, and a turns a month
 * number into an English month name.
 */
package app.ads

import android.database.Cursor
import android.util.DisplayMetrics
import android.util.JsonReader
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4_2
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.storage.OnPausedListener
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.q_2
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCommonInterface
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.CompanionAdsParser
import com.welvelix.common.util.ForegroundServiceStarter
import com.welvelix.message.common.ToolbarManager
import functional.Mapper
import persistence.EventStore
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Locale

class MultiCallback(val type:Int): OnAdInspectorClosedListener, Mapper<Any?, Any?>, EventStore.Operation<Any?, Any?>, ComponentRegistrarProcessor , CrashlyticsReportJsonTransform.a_2<Any?>, q_2.a_2<Any?, StorageTask.ProvideError>, NumberPicker.b_2, Predicate<Any?>, Function<Any?, Any?>, CheckedFunction<Any?, Any?>, ForegroundServiceStarter.StartResultCallback {
    @Override
    override fun onResult(z: Boolean) {
        ToolbarManager.logger.logDebug("start toolbar service with priority, success: $z")
    }

    override fun onAdInspectorClosed(adError: AdInspectorError?) {
        // A null error becomes a null string, so closeCallback is completed with null in both
        // positions when the inspector closes without an error.
        val errorStr = adError?.toString()
        AdInspectorLauncher.closeCallback.complete(errorStr, null)
    }

    override fun apply(obj: Any?): Any? {
        return when(type) {
            1 -> q2_2.t(obj as v4_2)
            2 -> AppLovinNativeAdImpl.u(obj as v4_2)
            3 -> {
                // Joins the blob of every row into one byte array
                val cursor = obj as Cursor
                // Blobs are collected first so the total size is known before the single output
                // array is allocated, and column 0 is read from each row.
                val chunks = ArrayList<ByteArray>()
                var total = 0
                // Reading starts from the cursor's current position, the cursor is not closed
                // here, and an empty cursor yields an empty array.
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    chunks.add(blob)
                    total += blob.size
                }
                // Example: blobs of 3 and 5 bytes give a total of 8, copied at offsets 0 and 3.
                val bytes = ByteArray(total)
                var offset = 0
                for (index in 0 until chunks.size) {
                    val chunk = chunks[index]
                    System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                    offset += chunk.size
                }
                bytes
            }
            // Any type other than 1, 2, 3 or 9 treats obj as a String for CompanionAdsParser.c, so
            // input of another type fails that cast.
            9 -> UIUtils.a(obj as DisplayMetrics)
            else -> CompanionAdsParser.c(obj as String)
        }
    }

    @Override
    override fun processRegistrar(componentRegistrar:ComponentRegistrar):List<Component<*>> {
        return componentRegistrar.getComponents()
    }

    override fun f(obj: Any?, provideError: StorageTask.ProvideError) {
        // The type argument of OnPausedListener is not checked at runtime, so only the listener
        // class itself is verified.
        return (obj as OnPausedListener<StorageTask.ProvideError>).onPaused(provideError)
    }

    override fun b(jsonReader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.d(jsonReader)
    }

    override fun test(obj: Any?): Boolean {
        return UbCommonInterface.c(obj as AdMarkup)
    }

    override fun a(month: Int): String {
        var monthName = month.toString()
        // Numbers 1 to 12 map to month names for Locale.US, and any other number, including 0 and
        // 13, is returned as its decimal text; for example, 3 reads index 2, March, and 13 gives
        // "13".
        if (month in 1..12) {
            val dayFormatSymbols = DateFormatSymbols(java.util.Locale.US)
            val monthNames = dayFormatSymbols.getMonths()
            monthName = monthNames.toList()[month.minus( 1)]
        }
        return monthName
    }
}
