/*
 * Receives the outcome of a sticker zip download and forwards it to an optional status listener.
 * On success it unzips the file into the per-guid unzip folder from FileUtils, working in the
 * background. The unzip task reports start and completion back through the optional unZipListener.
 */
package xyz.fenvaria.messenger.shared.business.download

import analytics.Analytics
import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDownloadListener
import xyz.fenvaria.messenger.shared.business.download.task.UnZipFolderTask
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.util.FileUtils
import java.io.File

class StickerDownloadCallback(private val statusListener: DownloadManager.DownloadStatusListener?,
                              private val context: Context,
                              private val info: StickerGroupInfo,
                              private val zipFlag: Int,
                              private val unZipListener: UnZipFolderTask.OnUnZipTaskListener?): DisposeDownloadListener {

    override fun onFailure(reasonObj: Any?) {
        val analytics = Analytics.getInstance()
        analytics.sendEvent("ACT_FailToDownloadSticker", null)

        // On failure no unzip is attempted, and unZipListener is never called.
        statusListener?.onFailure(reasonObj)
    }

    override fun onProgress(progress: Int) {
        statusListener?.onProgress(progress)
    }

    override fun onSuccess(responseObj: Any?) {
        statusListener?.onSuccess(responseObj)
        // The status listener is told of success before this cast. If responseObj is null or not a
        // File, the cast throws and nothing is unzipped.
        val sticker = responseObj as File
        val filePath = FileUtils.getSourceSpecifiedUnzipFile(context,
                "Sticker", info.guid)
        // mkdirs returns false if the folder already exists, so an existing folder is reused and a
        // second download of the same guid is unzipped into it.
        if (!filePath.isDirectory && !filePath.mkdirs()) {
            // Returning here means unZipListener is never called, although statusListener has
            // already received onSuccess.
            return
        }
        val task = UnZipFolderTask(sticker.absolutePath, filePath.absolutePath, zipFlag)
        task.setOnTaskFinishListener(object : UnZipFolderTask.OnUnZipTaskListener {
            override fun onUnZipStart() {
                unZipListener?.onUnZipStart()
            }

            override fun onUnZipComplete(success: Boolean, file: Int) {
                unZipListener?.onUnZipComplete(success, file)
            }
        })
        // The unzip runs on the ThreadUtils IO pool, so onSuccess returns without waiting for
        // extraction.
        ThreadUtils.executeByIo(task)
    }
}
