/*
 * Runs debounced GIF and sticker searches over HTTP and hands the results to caller callbacks on
 * the main thread. Each request clears the pending posts on the main-thread handler and waits 300
 * ms. It then cancels any in-flight call and starts a new one through OkHttpClientManager. Replies
 * arrive on OkHttp's thread, and their outcome is posted back to the main thread, where the body
 * is parsed with the inherited getGson(). Both search kinds share mHandler and mSearchCall, so a
 * GIF search supersedes a pending or running sticker search and vice versa. releaseResources, also
 * run from onCleared, drops the pending work.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.search

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonSyntaxException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.BaseStickerViewModel
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.data.pojo.GifItemInfo
import xyz.fenvaria.messenger.shared.data.pojo.GifSearchedInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerSearchedInfo

class DigitalMediaSearchViewModel : BaseStickerViewModel() {

    companion object {
        private const val TAG = "DigitalMediaSearchVM"
        /**
         * Delay in milliseconds before a search fires; each new request within this window
         * restarts it.
         */
        private const val DEFAULT_DEBOUNCED_INTERVAL = 300L
    }

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recent search call, so that the next search or release can cancel it.
     */
    private var mSearchCall: Call? = null

    override fun onCleared() {
        super.onCleared()
        releaseResources()
    }

    fun releaseResources() {
        // Passing null removes every pending debounced search and every result callback not yet
        // delivered, not just one of them.
        mHandler.removeCallbacksAndMessages(null)
        mSearchCall?.cancel()
    }

    fun requestSearchGif(
        key: String,
        startAction: () -> Unit,
        successAction: (baseUrl: String, items: List<GifItemInfo>) -> Unit,
        failureAction: () -> Unit
    ) {
        // Debounce: for requests at 0, 100 and 250 ms, only the last one runs, at 550 ms.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            // Runs on the main thread once per fired search, not once per request.
            startAction()

            // Cancelling the earlier call makes it end in onFailure with isCanceled true, which
            // that callback ignores.
            mSearchCall?.cancel()
            mSearchCall =
                OkHttpClientManager.getInstance()
                    .requestSearchGif(key, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e(TAG, "onFailure : ${e.message}")
                            // A superseded or released search stops here, so the caller sees no
                            // failure for it.
                            if (call.isCanceled()) return
                            mHandler.post {
                                failureAction()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            Log.d(TAG, "onResponse success")
                            // Only status 200 counts as success; any other code, including other
                            // 2xx codes, calls failureAction.
                            if (200 != response.code) {
                                Log.e(TAG, "onResponse error code: ${response.code}")
                                mHandler.post {
                                    failureAction()
                                }
                            } else {
                                // The body is read here on OkHttp's thread, and only the resulting
                                // string is posted to the main thread for parsing.
                                val json = response.body?.string()
                                mHandler.post {
                                    if (json.isNullOrEmpty()) {
                                        Log.e(TAG, "onResponse error: json is empty")
                                        failureAction()
                                    } else {
                                        try {
                                            val info =
                                                getGson().fromJson(json, GifSearchedInfo::class.java)
                                            // Gson can yield null for valid input such as a JSON
                                            // null body, so this is checked separately from syntax
                                            // errors.
                                            if (info == null) {
                                                Log.e(TAG, "onResponse error: info is empty")
                                                failureAction()
                                            } else {
                                                successAction(info.baseUrl, info.items)
                                            }
                                        } catch (e: JsonSyntaxException) {
                                            Log.e(
                                                TAG,
                                                "onResponse error: parse json failed, ${e.message}"
                                            )
                                            failureAction()
                                        }
                                    }
                                }
                            }
                        }
                    })
        }, DEFAULT_DEBOUNCED_INTERVAL)
    }

    /**
     * Same flow as requestSearchGif, but it parses StickerSearchedInfo and returns sticker items.
     */
    fun requestSearchSticker(
        key: String,
        startAction: () -> Unit,
        successAction: (baseUrl: String, items: List<StickerItemInfo>) -> Unit,
        failureAction: () -> Unit
    ) {
        // Shares the handler with GIF searches, so this also discards a pending GIF search or its
        // undelivered result.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            startAction()
            mSearchCall?.cancel()
            mSearchCall = OkHttpClientManager.getInstance()
                .requestSearchSticker(key, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e(TAG, "onFailure : ${e.message}")
                        // Canceled calls are ignored, for the same reason as in the GIF search.
                        if (call.isCanceled()) return
                        mHandler.post {
                            failureAction()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Log.d(TAG, "onResponse success")
                        if (200 != response.code) {
                            Log.e(TAG, "onResponse error code: ${response.code}")
                            mHandler.post {
                                failureAction()
                            }
                        } else {
                            // As in the GIF search, the body is read off the main thread and then
                            // parsed in the posted block.
                            val json = response.body?.string()
                            mHandler.post {
                                if (json.isNullOrEmpty()) {
                                    Log.e(TAG, "onResponse error: json is empty")
                                    failureAction()
                                } else {
                                    try {
                                        val info =
                                            getGson().fromJson(json, StickerSearchedInfo::class.java)
                                        if (info == null) {
                                            Log.e(TAG, "onResponse error: info is empty")
                                            failureAction()
                                        } else {
                                            successAction(info.baseUrl, info.items)
                                        }
                                    } catch (e: JsonSyntaxException) {
                                        Log.e(TAG, "onResponse error: parse json failed, ${e.message}")
                                        failureAction()
                                    }
                                }
                            }
                        }
                    }
                })
        }, DEFAULT_DEBOUNCED_INTERVAL)
    }
}
