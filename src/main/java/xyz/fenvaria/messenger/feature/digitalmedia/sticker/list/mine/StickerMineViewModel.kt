/*
 * Supplies the "mine" sticker screen with locally held sticker data and removes downloaded groups.
 * loadLocalData tries the saved offline info file first and parses the bundled raw resource only
 * when that returns null. deleteSticker deletes from disk and then broadcasts an
 * UpdateLocalStickerInfoEvent so that subscribers re-check download state.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerMineViewModel : ViewModel() {

    /**
     * Lenient parsing lets the bundled resource through despite minor JSON syntax deviations; the
     * instance is built on first use.
     */
    private val gson: Gson by lazy {
        GsonBuilder().setLenient().create()
    }

    /**
     * 加载本地数据
     */
    fun loadLocalData(context: Context): StickerResponseInfo? {
        // 先读取本地保存的表情包信息文件，如果不存在，读取安装包中的 sticker_local_info 资源
        return FileUtils.getStickerInfoFromFile(context = context, online = false) ?: run {
            FileUtils.transformRawToString(context = context, rawResId = R.raw.sticker_local_info)
                ?.let {
                    // If the raw resource cannot be read into a string, the ?.let skips parsing
                    // and the method returns null.
                    gson.fromJson(it, StickerResponseInfo::class.java)
                }
        }
    }

    fun deleteSticker(context: Context, groupInfo: StickerGroupInfo) {
        // Deletion runs before the post, so subscribers that re-read disk already see the group
        // gone; the flags mark the event as a deletion rather than a local-info edit or a forced
        // download.
        FileUtils.deleteStickerGroupInfo(context = context, info = groupInfo)
        EventBus.getDefault().post(
            UpdateLocalStickerInfoEvent(
                isLocalInfoModify = false,
                forceDownloadRoot = false,
                isDeleteSticker = true
            )
        )
    }
}
