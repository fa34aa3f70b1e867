/*
 * Runs a GIF search over the shared OkHttp client and reports the outcome to caller-supplied
 * callbacks. Both failure and success are posted through a main-looper Handler, so those callbacks
 * always run on the main thread. Anything still queued on that Handler is dropped when a new
 * search starts or the ViewModel is cleared. A response is read on the callback thread, then
 * parsed on the main thread. A successful parse for the "trending" key also writes the raw JSON to
 * files.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import app.concurrent.AppContextHolder
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.data.pojo.GifItemInfo
import xyz.fenvaria.messenger.shared.data.pojo.GifSearchedInfo
import xyz.fenvaria.messenger.shared.util.FileUtils

open class BaseGifSearchViewModel: ViewModel() {

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun requestSearchGifInternal(
        key: String,
        successAction: (baseUrl: String?, resultList: List<GifItemInfo>) -> Unit,
        failureAction: () -> Unit
    ): Call {
        // Drops results from earlier searches that are posted but not yet run. The earlier Call
        // itself is not cancelled here; it was returned to its caller.
        mHandler.removeCallbacksAndMessages(null)
        return OkHttpClientManager.getInstance().requestSearchGif(key, object : Callback {
            override fun onFailure(
                call: Call,
                e: IOException
            ) {
                Log.e(TAG, "onFailure : ${e.message}")
                mHandler.post {
                    runFailureAction(failureAction)
                }
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                Log.d(TAG, "onResponse success")
                // Only exactly 200 counts as success; any other code, including other 2xx codes
                // such as 204, goes to the failure action.
                if (200 != response.code) {
                    Log.e(TAG, "onResponse error code: ${response.code}")
                    mHandler.post {
                        runResponseFailureAction(failureAction)
                    }
                    return
                }
                val body = response.body
                // The body is read here, on the callback thread, because string() performs I/O;
                // only the resulting String is handed to the main thread.
                val json = body?.string()
                mHandler.post {
                    parseSearchResponse(json, failureAction, this@BaseGifSearchViewModel, key, successAction)
                }
            }
        })
    }

    private fun cacheTrendingGifInfo(key: String?, json: String?) {
        // The comparison ignores case, so "Trending" and "TRENDING" are also cached.
        if ("trending".equals(key, true)) {
            val appContext = AppContextHolder.get()
            val saveFile = FileUtils.getSourceSpecifiedFile(appContext, "Gif", "gif_trending_info.backup")
            FileUtils.saveJsonToFile(
                json ?: return,
                FileUtils.getGifTrendingJsonFile(appContext),
                saveFile
            )
        }
    }

    /**
     * Clears queued posts so that no success or failure callback runs after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val GIF_TAG_TRENDING = "trending"
        private const val TAG = "BaseGifViewModel"

        private fun runFailureAction(failureAction: () -> Unit) {
            failureAction.invoke()
        }

        private fun runResponseFailureAction(failureAction: () -> Unit) {
            failureAction.invoke()
        }

        private fun parseSearchResponse(
            json: String?, failureAction: () -> Unit, viewModel: BaseGifSearchViewModel,
            key: String, successAction: (baseUrl: String?, resultList: List<GifItemInfo>) -> Unit
        ) {
            // A null body and an empty string both end in failure.
            if (json.isNullOrEmpty()) {
                Log.e(TAG, "onResponse error: json is empty")
                failureAction.invoke()
                return
            }
            try {
                val info = GsonUtils.getGson().fromJson(json, GifSearchedInfo::class.java)
                // Gson can return null instead of throwing, so a null result is treated as a
                // failure too.
                if (null == info) {
                    Log.e(TAG, "onResponse error: info is empty")
                    failureAction.invoke()
                } else {
                    // The cache is written only after a non-null parse and before the success
                    // callback runs.
                    viewModel.cacheTrendingGifInfo(key, json)
                    successAction.invoke(info.baseUrl, info.items)
                }
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, "onResponse error: parse json failed, ${e.message}")
                failureAction.invoke()
            }

        }
    }
}
