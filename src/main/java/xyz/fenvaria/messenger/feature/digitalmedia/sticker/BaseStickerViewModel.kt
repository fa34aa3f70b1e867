/*
 * Loads the sticker catalogue and turns it into the flat item list used by the sticker panel.
 * loadLocalStickerData reads a stored catalogue first and falls back to JSON bundled as a raw
 * resource. getSpecifiedStickerGroupInfo and getStickerItems both work on the StickerResponseInfo
 * that this load produces. Subclasses share the lenient Gson instance through getGson.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.GsonBuilder

import kotlin.math.min

import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelContentAdapter
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.ui.adapter.IMultiItem
import xyz.fenvaria.messenger.shared.util.FileUtils

open class BaseStickerViewModel : ViewModel() {
    /**
     * Built lazily on first use, so the Gson instance is only created when raw JSON is parsed or
     * getGson is called.
     */
    private val mGson by lazy {
        GsonBuilder().setLenient().create()
    }

    fun getGson() = mGson

    /**
     * get specified sticker group info
     */
    fun getSpecifiedStickerGroupInfo(context: Context, guid: String): Pair<String, StickerGroupInfo>? {
        // Reloads the catalogue on every call, because the result is not cached.
        val stickerResponseInfo = loadLocalStickerData(context)
        if (stickerResponseInfo != null) {
            val stickerGroupInfo = stickerResponseInfo.groups.find { it.guid == guid }
            // Gives the catalogue's baseUrl together with the first group whose guid matches.
            // Returns null when no data loads or no group matches.
            return if (stickerGroupInfo != null) {
                Pair(stickerResponseInfo.baseUrl, stickerGroupInfo)
            } else {
                null
            }
        }
        return null
    }

    /**
     * get sticker items of the list
     */
    fun getStickerItems(context: Context, stickerResponseInfo: StickerResponseInfo): MutableList<IMultiItem> {
        // Each group adds a title, then its pictures, then an optional add item. A single More
        // item closes the list, so empty groups yield only that item.
        val list = mutableListOf<IMultiItem>()
        stickerResponseInfo.groups.forEach {
            list.add(StickerPanelContentAdapter.TitleAdapterItem(it.guid, it.name))
            // A group counts as downloaded only if its entry under the "Sticker" source folder
            // exists on disk.
            val isDownloaded = FileUtils.getSourceSpecifiedFile(context, "Sticker", it.guid).exists()
            val stickerItems = if (!isDownloaded) {
                // A group with 12 items that is not downloaded shows the first 5, and then an
                // AddAdapterItem carrying 7. With 3 items, all 3 show and no add item follows.
                it.items.subList(0, min(it.items.size, DEFAULT_SHOW_STICKER_ITEM_MAX_COUNT))
            } else {
                it.items
            }
            stickerItems.forEach { item ->
                list.add(StickerPanelContentAdapter.PictureAdapterItem(it.guid, item, isDownloaded))
            }
            if (!isDownloaded) {
                val remaining = it.items.size - stickerItems.size
                if (remaining > 0) {
                    list.add(StickerPanelContentAdapter.AddAdapterItem(it.guid, remaining))
                }
            }
        }
        list.add(StickerPanelContentAdapter.MoreAdapterItem)
        return list
    }

    /**
     * load local sticker data
     */
    fun loadLocalStickerData(context: Context): StickerResponseInfo? {
        // A stored catalogue takes precedence, and the raw resource is read only when this returns
        // null.
        val localResponseInfo = FileUtils.getStickerInfoFromFile(context, false)
        return if (localResponseInfo != null) {
            localResponseInfo
        } else {
            val stickerInfoStr = FileUtils.transformRawToString(context, R.raw.sticker_local_info)
            if (stickerInfoStr != null) {
                // Gson throws on JSON it cannot parse, even in lenient mode, so that error reaches
                // the caller.
                mGson.fromJson(stickerInfoStr, StickerResponseInfo::class.java)
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * The preview cap for groups that are not downloaded, used by getStickerItems.
         */
        private const val DEFAULT_SHOW_STICKER_ITEM_MAX_COUNT = 5
    }
}
