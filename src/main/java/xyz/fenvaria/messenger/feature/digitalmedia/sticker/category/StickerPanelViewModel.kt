/*
 * Adds a startup step that extracts sticker groups zipped in the app assets before the panel shows
 * the local catalogue. Extraction runs on the IO dispatcher in viewModelScope, with one async
 * unzip per group. All unzips are awaited, and then the callback runs on the main thread. When no
 * catalogue loads, the callback gets null right away on the caller's thread.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import android.content.Context

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.fenvaria.messenger.feature.digitalmedia.sticker.BaseStickerViewModel
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.util.ZipUtils

class StickerPanelViewModel : BaseStickerViewModel() {
    /**
     * Unzips the bundled asset sticker groups that are not downloaded yet,
     * then reports the local data on the main thread.
     */
    fun preHandleLocalData(
        context: Context,
        completeAction: (stickerResponseInfo: StickerResponseInfo?) -> Unit
    ) {
        // Loaded on the calling thread before any background work starts.
        val localData = loadLocalStickerData(context)
        if (localData != null) {
            // viewModelScope cancels this work when the view model is cleared, so the callback may
            // then never run.
            viewModelScope.launch(Dispatchers.IO) {
                val asyncDeferredList = mutableListOf<Deferred<Unit>>()
                localData.groups.forEach {
                    if (it.isLocal && it.zipUrl.startsWith("assets://")) {
                        if (!FileUtils.isStickerGroupDownloaded(context, it.guid)) {
                            val file = FileUtils.getSourceSpecifiedUnzipFile(
                                context,
                                "Sticker",
                                it.guid
                            )
                            // mkdirs returns false when the folder already exists or cannot be
                            // created, and the group is then skipped.
                            if (file.mkdirs()) {
                                context.assets.open(it.zipUrl.substringAfter("assets://"))
                                // Each async child inherits the IO dispatcher, so the groups unzip
                                // concurrently.
                                val asyncDeferred = async {
                                    ZipUtils.UnZipFolder(
                                        context.assets.open(
                                            it.zipUrl.substringAfter(
                                                "assets://"
                                            )
                                        ), file.absolutePath
                                    )
                                }
                                asyncDeferredList.add(asyncDeferred)
                            }
                        }
                    }
                }
                // Waiting for every unzip ensures the callback only sees fully extracted groups.
                asyncDeferredList.forEach {
                    it.await()
                }
                // Switching to Main lets the callback update the UI directly.
                withContext(Dispatchers.Main) {
                    completeAction.invoke(localData)
                }
            }
        } else {
            completeAction.invoke(null)
        }
    }
}
