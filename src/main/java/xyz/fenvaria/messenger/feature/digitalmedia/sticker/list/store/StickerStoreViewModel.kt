/*
 * Fetches the sticker store list, serving a cached copy when the cache file was modified today and
 * otherwise requesting it from the network. A fresh response must have code 200 and a non-empty
 * body that parses, and it is saved to the online cache file before onSuccess fires. One request
 * is tracked at a time, so a new request or onCleared cancels the previous one. onSuccess runs on
 * the caller's thread for cache hits and on an OkHttp thread for network results.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

class StickerStoreViewModel : ViewModel() {

    /**
     * Holds the most recent network call so that the next request or onCleared can cancel it.
     */
    private var mQueryStickerListCall: Call? = null

    // **************************************************************************
    // public methods
    // **************************************************************************

    /**
     * 请求表情包列表
     */
    fun requestStickerList(context: Context, callback: RequestStickerListCallback) {
        // 获取缓存文件的最后修改时间
        val cacheFile: File = FileUtils.getStickerOnlineFile(context)
        // A missing file gives 0L, the epoch, so freshness depends only on what TimeUtils.isToday
        // returns for it.
        val lastModify = if (cacheFile.exists()) cacheFile.lastModified() else 0L

        // 缓存文件存在&&文件日期是今天，直接使用本地缓存文件数据
        if (TimeUtils.isToday(lastModify)) {
            // If today's cache fails to parse and returns null, the code falls through to the
            // network request.
            val localData = FileUtils.getStickerInfoFromFile(context, true)
            if (localData != null) {
                callback.onSuccess(localData)
                return
            }
        }

        // 取消未完成的请求
        mQueryStickerListCall?.cancel()

        // 请求网络数据为最新的json数据字符串，然后解析保存到文件中，并更新触发页面的显示
        mQueryStickerListCall = OkHttpClientManager.getInstance().requestStickerList(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "requestStickerList error: ${e.message}")
                callback.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                // Only exactly 200 counts as success; for example, a 204 or 304 reaches onFailure.
                if (200 != response.code) {
                    Log.e(TAG, "requestStickerList onResponse error code: ${response.code}")
                    callback.onFailure()
                    return
                }
                val body = response.body
                if (null == body) {
                    Log.e(TAG, "requestStickerList onResponse error: response body is null")
                    callback.onFailure()
                    return
                }

                try {
                    // Reads the whole body into memory and may throw IOException, which is caught
                    // below.
                    val jsonData = body.string()
                    updateLocalStickerFile(jsonData, callback, context)
                } catch (e: IOException) {
                    Log.e(TAG, "requestStickerList error: ${e.message}")
                    callback.onFailure()
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the pending request once the owning fragment is finished for good; its callback
        // then reports failure.
        mQueryStickerListCall?.cancel()
    }

    // **************************************************************************
    // private methods
    // **************************************************************************

    /**
     * 更新本地显示数据
     * @param jsonData 目标数据
     * @param callback 成功&失败回调
     */
    private fun updateLocalStickerFile(jsonData: String?, callback: RequestStickerListCallback, context: Context) {
        // A null or empty body is treated as a failure before any parsing.
        if (jsonData.isNullOrEmpty()) {
            callback.onFailure()
            return
        }
        // 数据转 POJO，以验证是否成功
        val info = FileUtils.transformJsonToStickerResponseInfo(jsonData) ?: run {
            callback.onFailure()
            return
        }

        // 数据保存到文件中
        if (FileUtils.saveStickerInfoToFile(context, info, true)) {
            callback.onSuccess(info)
            return
        }

        // Reached when parsing succeeded but saving returned false, so the caller sees a failure
        // even though the data was parsed.
        callback.onFailure()
    }

    // 表情包列表请求结果回调
    interface RequestStickerListCallback {
        fun onSuccess(info: StickerResponseInfo)
        fun onFailure()
    }

    companion object {
        private const val TAG = "StickerStoreViewModel"
    }

}
