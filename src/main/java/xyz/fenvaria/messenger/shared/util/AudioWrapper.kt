/*
 * The player is created once, at construction. play starts it and releases it when it completes.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays a short sound from a raw resource once, such as the ping after a message is sent. The
 * player is released when the sound ends; when the platform cannot create it nothing plays.
 */
class AudioWrapper(context: Context, resourceId: Int) {

    private val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, resourceId)

    fun play() {
        // MediaPlayer.create returns null on failure, so a missing player simply plays nothing.
        val player = mediaPlayer ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
