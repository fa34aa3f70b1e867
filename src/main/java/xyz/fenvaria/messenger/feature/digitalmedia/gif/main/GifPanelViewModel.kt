/*
 * Loads the GIF tag list, using a local JSON file whose timestamp TimeUtils.isToday accepts and
 * otherwise fetching it through OkHttpClientManager. Network results reach GifTagCallback on
 * OkHttp's thread and are posted to mHandler. updateLocalGifTagFile then parses and saves the text
 * before reporting success. Each new request cancels the previous call and any pending handler
 * messages, and onCleared does the same for good.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Call
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.data.pojo.GifTagResponseInfo
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

class GifPanelViewModel : ViewModel() {
    /**
     * The handler runs on the main looper, so callbacks reach the UI thread. Any message
     * dispatched after onCleared is discarded, including posts that arrive after
     * removeCallbacksAndMessages has run.
     */
    internal val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            if (!mCleared) super.dispatchMessage(msg)
        }
    }

    /**
     * Set once in onCleared and never reset.
     */
    @Volatile
    private var mCleared = false

    private val mGson: Gson by lazy {
        // Lenient mode lets Gson accept loosely formed JSON.
        GsonBuilder().setLenient().create()
    }

    /**
     * Holds the latest call so that a newer request or onCleared can cancel it.
     */
    private var mQueryGifTagsCall: Call? = null

    /**
     * Returns null if the bundled copy fails or the file text is null or empty. Malformed JSON
     * makes Gson throw, and that is not caught here.
     */
    private fun getGifTagInfoFromFile(context: Context): GifTagResponseInfo? {
        var tagInfo: GifTagResponseInfo? = null

        val targetFile = FileUtils.getGifTagJsonFile(context)
        // On first use the file is seeded from the raw resource, so a bundled tag list exists even
        // with no network.
        if (!targetFile.exists()) {
            Log.d(TAG, "targetFile not exist")
            val result = FileUtils.transformRawToFile(context, R.raw.gif_local_tag_info, targetFile)
            if (!result) {
                Log.e(TAG, "transformRawToFile error")
                return null
            }
        }
        if (targetFile.exists()) {
            val jsonString = FileUtils.getJsonStringFromFile(targetFile)
            if (!jsonString.isNullOrEmpty()) {
                tagInfo = mGson.fromJson(jsonString, GifTagResponseInfo::class.java)
            }
        } else {
            Log.d(TAG, "targetFile is not exist")
        }

        return tagInfo
    }

    internal fun updateLocalGifTagFile(
        context: Context,
        jsonString: String?,
        success: (GifTagResponseInfo) -> Unit,
        failed: () -> Unit
    ) {
        // Empty or missing text counts as failure, and so does text that cannot be parsed.
        if (jsonString.isNullOrEmpty()) {
            failed.invoke()
            return
        }
        val responseInfo = FileUtils.transformJsonToGifTagResponseInfo(jsonString) ?: run {
            failed.invoke()
            return
        }
        // Success is reported only after the save works; saving updates the file's modification
        // time, which requestGifTags checks next.
        if (FileUtils.saveGifTagInfoToFile(context, responseInfo)) {
            success.invoke(responseInfo)
        } else {
            failed.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        mCleared = true
        // Removing queued messages keeps pending success or failure lambdas, which can reach the
        // fragment, from running after clearing.
        mHandler.removeCallbacksAndMessages(null)
        mQueryGifTagsCall?.cancel()
    }

    fun requestGifTags(
        context: Context,
        successAction: (GifTagResponseInfo) -> Unit,
        failureAction: () -> Unit
    ) {
        // Drops any result still queued from an earlier request.
        mHandler.removeCallbacksAndMessages(null)
        val targetFile = FileUtils.getGifTagJsonFile(context)
        // A missing file yields 0L, the epoch, in place of a modification time.
        val fileTimestamp = if (targetFile.exists()) {
            targetFile.lastModified()
        } else {
            0L
        }
        // On a cache hit, success runs synchronously on the caller's thread. If the file yields
        // null, the code falls through to the network.
        if (TimeUtils.isToday(fileTimestamp)) {
            val tagInfo = getGifTagInfoFromFile(context)
            if (tagInfo != null) {
                successAction.invoke(tagInfo)
                return
            }
        }

        // A cancelled call's onFailure returns early, so replacing the call reports nothing for
        // the old one.
        mQueryGifTagsCall?.cancel()
        mQueryGifTagsCall = OkHttpClientManager.getInstance()
            .requestGifTagList(GifTagCallback(this, failureAction, context, successAction))
    }

    companion object {
        private const val TAG = "GifPanelViewModel"
    }
}
