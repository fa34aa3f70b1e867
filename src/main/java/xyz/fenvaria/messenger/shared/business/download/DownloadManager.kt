/*
 * Downloads sticker zip archives over OkHttp into a per-guid file and chains the follow-up work.
 * downloadStickerItem logs the click and tells the caller the download has started. It then hands
 * a StickerDownloadCallback, holding the status and unzip listeners, to downloadResourceItem,
 * which resolves the URL with getItemUrl and starts the transfer. DownloadManager itself is a
 * lazily created, process-wide singleton.
 */
package xyz.fenvaria.messenger.shared.business.download

import analytics.Analytics
import android.content.Context
import android.net.Uri
import okhttp3.Call
import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDataHandle
import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDownloadListener
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.business.network.OkHttpClientManager
import xyz.fenvaria.messenger.shared.business.network.request.CommonRequest
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.util.FileUtils

class DownloadManager private constructor() {

    interface DownloadStatusListener {
        fun onSuccess(obj: Any?)
        fun onFailure(obj: Any?)
        fun onProgress(progress: Int)
    }

    /**
     * Returns the OkHttp Call so the caller can cancel the transfer. The body is written to the
     * zip path that FileUtils gives for the "Sticker" folder and this guid.
     */
    fun downloadResourceItem(context: Context,
                             baseUrl: String,
                             zipUrl: String,
                             guid: String,
                             disposeDownloadListener: DisposeDownloadListener?): Call {
        val url= getItemUrl(baseUrl, zipUrl)
        return OkHttpClientManager.getInstance()
                                .downloadFile(CommonRequest.createGetRequest(url, null),
                                        DisposeDataHandle(disposeDownloadListener,
                                                FileUtils.getSourceSpecifiedZipFile(
                                                        context, "Sticker", guid
                                                ).absolutePath))
    }

    fun downloadStickerItem(context: Context,
                            baseUrl: String,
                            stickerInfo: StickerGroupInfo,
                            zipFlag: Int,
                            listener: OnResourceDownloadListener
    ): Call {
        val analytics = Analytics.getInstance()
        val params = java.util.HashMap<String, Any>()
        params["guid"] = stickerInfo.guid
        analytics.sendEvent("CLK_DownloadSticker", params)
        // This fires before the request is made, so the listener hears of a start even when the
        // download later fails.
        listener.onResourceDownloadStart(stickerInfo.guid)
        val statusListener = StickerStatusListener(listener, stickerInfo)
        val unZipListener = StickerUnZipListener(context, stickerInfo, listener)
        return downloadResourceItem(context, baseUrl, stickerInfo.zipUrl, stickerInfo.guid,
                StickerDownloadCallback(statusListener, context, stickerInfo, zipFlag, unZipListener))
    }

    companion object {

        /**
         * Volatile, so a thread that reads gInstance outside the lock sees a fully built instance.
         */
        @Volatile
        private var gInstance: DownloadManager? = null

        @JvmStatic
        fun getInstance(): DownloadManager {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from creating two instances.
            if (gInstance == null) {
                synchronized(DownloadManager::class.java) {
                    if (gInstance == null) {
                        gInstance = DownloadManager()
                    }
                }
            }
            return gInstance!!
        }

        @JvmStatic
        fun getItemUrl(baseUrl: String, path: String): String {
            var fixedPath = path
            // Only one leading slash is removed, so joining "/a/b.zip" to a base path "res" gives
            // "res/a/b.zip" rather than a doubled slash. The path is appended as already encoded
            // and is not escaped again.
            if (fixedPath.startsWith("/")) {
                fixedPath = fixedPath.substring(1)
            }
            return Uri.parse(baseUrl)
                    .buildUpon()
                    .appendEncodedPath(fixedPath)
                    .build()
                    .toString()
        }
    }
}
