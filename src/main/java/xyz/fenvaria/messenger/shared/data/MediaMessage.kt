package xyz.fenvaria.messenger.shared.data

import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * A message whose data is a media file (image, video), as the media lists hand it around.
 */
class MediaMessage(val message: Message)
