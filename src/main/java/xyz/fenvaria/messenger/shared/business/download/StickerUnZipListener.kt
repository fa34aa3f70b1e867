/*
 * Finishes a sticker download once unzipping ends. On success it saves the group info through
 * FileUtils, passes an UpdateLocalStickerInfoEvent to b_2.b().e and reports completion. On failure
 * it reports a download failure.
 */
package xyz.fenvaria.messenger.shared.business.download

import analytics.Analytics
import android.content.Context
import po.b_2
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.business.download.task.UnZipFolderTask
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerUnZipListener(private val context: Context,
                           private val info: StickerGroupInfo,
                           private val resourceListener: OnResourceDownloadListener?
) : UnZipFolderTask.OnUnZipTaskListener {

    /**
     * Left empty; only completion is acted on.
     */
    override fun onUnZipStart() {

    }

    override fun onUnZipComplete(success: Boolean, file: Int) {
        val analytics = Analytics.getInstance()
        analytics.sendEvent("ACT_SuccessDownloadSticker", null)

        // With no resourceListener, only the analytics event is sent: the group info is not saved
        // and no event is passed on.
        resourceListener?.let {
            if (success) {
                FileUtils.saveStickerGroupInfo(context, info)
                b_2.b().e(UpdateLocalStickerInfoEvent(true, false, false))
                it.onResourceUnzipComplete(true)
            } else {
                it.onResourceDownloadFailed()
            }
        }
    }

}
