package xyz.fenvaria.messenger.shared.data.event

/** The stickers stored on the device changed: downloaded, reordered, modified or deleted. */
class UpdateLocalStickerInfoEvent(
    val isDownloaded: Boolean = false,
    val isReorder: Boolean = false,
    val isDefaultSticker: Boolean = false,
    val isLocalInfoModify: Boolean = false,
    val forceDownloadRoot: Boolean = false,
    val isDeleteSticker: Boolean = false
)
