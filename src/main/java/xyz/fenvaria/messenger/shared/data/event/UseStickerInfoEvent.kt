package xyz.fenvaria.messenger.shared.data.event

/** The user chose to use a sticker group. */
class UseStickerInfoEvent(val groupGuid: String?)
