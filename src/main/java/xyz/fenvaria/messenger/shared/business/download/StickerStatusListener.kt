/*
 * Adapts the download manager's per-file callbacks to the per-group resource listener, tagging
 * progress with the group's guid.
 */
package xyz.fenvaria.messenger.shared.business.download

import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo

/**
 * Passes a sticker group's download progress and failure on to the resource listener; success is
 * reported after the unzip.
 */
class StickerStatusListener(
    private val listener: OnResourceDownloadListener,
    private val info: StickerGroupInfo,
) : DownloadManager.DownloadStatusListener {
    /**
     * Nothing is forwarded, and obj is ignored.
     */
    override fun onSuccess(obj: Any?) {}

    override fun onFailure(obj: Any?) {
        // The failure reason in obj is dropped.
        listener.onResourceDownloadFailed()
    }

    override fun onProgress(progress: Int) {
        listener.onDownloadProgress(info.guid, progress)
    }
}
