/*
 * Handles a tap on a GIF result. It logs an analytics event, then either passes a GIF file already
 * saved on the device to the parent fragment or downloads it into that same directory first, so a
 * later tap on an item with the same name reuses the file. The dialog is dismissed after either
 * path.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.search

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import java.io.File
import app.giphy.GifDownloadTask
import xyz.fenvaria.messenger.feature.digitalmedia.gif.GifPanelPictureAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.util.FileUtils

class GifPanelItemClickListener(
    private val recyclerView: RecyclerView,
    private val fragment: DigitalMediaSearchDialogFragment
) : GifPanelPictureAdapter.OnGifPanelPictureItemListener {

    override fun onClickGifPanelPictureItem(
        baseUrl: String?,
        item: GifPanelPictureAdapter.PictureAdapterItem,
        position: Int
    ) {
        Analytics.getInstance().logEvent(
            "CLK_UseGif",
            HashMap<String, Any>().apply { this["category"] = item.info.tags.toString() })
        // The analytics event is still logged when the view has no context, but nothing else
        // happens.
        val context = recyclerView.context ?: return
        val fileName = item.info.name + ".gif"
        val rootDirFile = FileUtils.getSourceSpecifiedFile(context, "Gif", "image")
        val dir = rootDirFile.absolutePath
        // The file name is the item name plus ".gif", e.g. name "cat" gives "cat.gif" under the
        // returned directory.
        val file = File(dir, fileName)
        if (file.exists()) {
            (fragment.parentFragment as? DigitalMediaPanelView.ApplyImageCallback)
                ?.onApplyImage(Uri.fromFile(file), MimeType.IMAGE_GIF)
            fragment.dismissAllowingStateLoss()
        } else {
            // A null baseUrl becomes an empty prefix, so the item's url is used as it stands.
            val fileUrl = StringBuilder(baseUrl.orEmpty())
                .append(item.info.url)
                .toString()
            GifDownloadTask(fragment.activity, fileUrl, item.info.name, dir) {
                fragment.applyGifUri(it)
            }.execute()
        }
    }

    private companion object {
        /**
         * A null uri skips the parent callback, but the dialog is still dismissed.
         */
        fun DigitalMediaSearchDialogFragment.applyGifUri(uri: Uri?) {
            uri?.let {
                (parentFragment as? DigitalMediaPanelView.DigitalMediaCallback)?.onApplyImage(it, MimeType.IMAGE_GIF)
            }
            this.dismissAllowingStateLoss()
        }
    }

}
