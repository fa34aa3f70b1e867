/*
 * Progress carries the group guid, which may be null; the unzip and failure callbacks name no
 * group at all.
 */
package xyz.fenvaria.messenger.shared.business.download.listener

/**
 * Hears a sticker group's download: start, progress, then the unzip result or the failure.
 */
interface OnResourceDownloadListener {
    fun onResourceDownloadStart(groupGuid: String?)

    fun onDownloadProgress(groupGuid: String?, progress: Int)

    fun onResourceUnzipComplete(unzipSuccess: Boolean)

    fun onResourceDownloadFailed()
}
