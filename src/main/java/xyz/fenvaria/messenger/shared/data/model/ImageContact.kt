package xyz.fenvaria.messenger.shared.data.model

import xyz.fenvaria.messenger.shared.data.ColorSet

/**
 * A device contact found by a search, with its photo uri.
 */
class ImageContact(
    var id: Long,
    var name: String?,
    var phoneNumber: String?,
    var image: String?,
    var colors: ColorSet
)
