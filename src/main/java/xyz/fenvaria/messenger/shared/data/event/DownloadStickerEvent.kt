package xyz.fenvaria.messenger.shared.data.event

/** Download progress (0-100) of a sticker group, posted by the screen named in source. */
class DownloadStickerEvent(val source: String, val groupGuid: String, val progress: Int)
