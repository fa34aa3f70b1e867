/*
 * Fetches one sticker group by guid over OkHttp and reports the outcome through callbacks supplied
 * by the caller, on the main thread. Each call to requestQueryStickerGroup first clears queued
 * main-thread posts and cancels the previous call, so a superseded request's queued results are
 * dropped. The OkHttp callback reads the body on its own thread, then posts the status check,
 * parsing and result delivery to mHandler. startAction runs synchronously on the caller's thread
 * before the network request is made.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo

class StickerDetailViewModel : ViewModel() {

    /**
     * The in-flight request, kept so the next request can cancel it.
     */
    private var mQueryCall: Call? = null
    /**
     * Every caller callback except startAction is posted through this main-looper handler.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    fun requestQueryStickerGroup(
        groupGuid: String,
        startAction: () -> Unit,
        successAction: (String, StickerGroupInfo) -> Unit,
        failureAction: () -> Unit,
    ) {
        // Removes pending success or failure posts from an earlier request before a new one
        // starts.
        mHandler.removeCallbacksAndMessages(null)
        startAction()
        mQueryCall?.cancel()
        mQueryCall = OkHttpClientManager.getInstance().requestStickerGroup(
            groupGuid,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "onFailure : ${e.message}")
                    // Cancellation by a newer request reaches onFailure; it is ignored so the
                    // superseded request reports nothing.
                    if (call.isCanceled()) return
                    mHandler.post { failureAction() }
                }

                override fun onResponse(call: Call, response: Response) {
                    Log.e(TAG, "onResponse success")
                    // string() does blocking I/O, so the body is read here on the OkHttp thread
                    // rather than inside the posted runnable.
                    val json = response.body?.string()
                    mHandler.post(Runnable {
                        // Any code other than 200 fails, even with a body; for example, 204 counts
                        // as failure.
                        if (HttpURLConnection.HTTP_OK != response.code) {
                            Log.e(TAG, "onResponse error code: ${response.code}")
                            failureAction()
                            return@Runnable
                        }
                        if (json.isNullOrEmpty()) {
                            Log.e(TAG, "onResponse error: json is empty")
                            failureAction()
                            return@Runnable
                        }
                        try {
                            val info = GsonUtils.getGson().fromJson(
                                json,
                                StickerResponseInfo::class.java
                            )
                            // A response with no groups fails, and when there are several only the
                            // first is delivered.
                            if (info == null || info.groups.isEmpty()) {
                                Log.e(TAG, "onResponse error: info is empty")
                                failureAction()
                                return@Runnable
                            }
                            successAction.invoke(info.baseUrl, info.groups.first())
                        } catch (e: JsonSyntaxException) {
                            Log.e(TAG, "onResponse error: parse json failed, ${e.message}")
                            failureAction()
                        }
                    })
                }
            }
        )
    }

    companion object {
        private const val TAG = "StickerDetailViewModel"
    }
}
