package xyz.fenvaria.messenger.shared.util.listener

import android.net.Uri

interface AudioRecordedListener {
    fun onVoiceRecognition(text: String)

    /** A voice message was recorded to [uri]. */
    fun onRecorded(uri: Uri)
}
