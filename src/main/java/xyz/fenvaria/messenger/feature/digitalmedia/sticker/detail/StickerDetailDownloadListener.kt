/*
 * Reflects one sticker-group download on the detail screen's progress button and broadcasts its
 * progress over EventBus. Each broadcast is tagged with a source string that the detail fragment
 * checks to skip the events this listener posts.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail

import android.content.Context
import android.widget.Toast

import org.greenrobot.eventbus.EventBus

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.data.event.DownloadStickerEvent
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerDetailBinding
import xyz.fenvaria.messenger.shared.view.ProgressButton

class StickerDetailDownloadListener(
    val binding: FragmentStickerDetailBinding,
    val context: Context,
) : OnResourceDownloadListener {
    override fun onResourceDownloadStart(groupGuid: String?) {
        binding.pbStickerDetailDownload.setProgress(0.1f)
    }

    override fun onDownloadProgress(groupGuid: String?, progress: Int) {
        binding.pbStickerDetailDownload.setProgress(progress.toFloat())
        // Progress is broadcast only when a group guid is present. The tag lets
        // StickerDetailFragment ignore its own progress, while other subscribers can still mirror
        // it.
        groupGuid?.let { EventBus.getDefault().post(DownloadStickerEvent(SOURCE_STICKER_DETAIL, it, progress)) }
    }

    override fun onResourceUnzipComplete(unzipSuccess: Boolean) {
        if (unzipSuccess) {
            binding.pbStickerDetailDownload.setProgress(100f)
        } else {
            Toast.makeText(context, R.string.error_download, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResourceDownloadFailed() {
        Toast.makeText(context, R.string.error_download, Toast.LENGTH_SHORT).show()
        binding.pbStickerDetailDownload.setState(ProgressButton.DownloadState.UN_DOWNLOAD.state)
    }

    companion object {
        /**
         * Must equal StickerDetailFragment's SOURCE_STICKER_DETAIL. If they differ, the fragment's
         * subscriber would apply this listener's progress a second time.
         */
        private const val SOURCE_STICKER_DETAIL = "sticker_detail"
    }
}
