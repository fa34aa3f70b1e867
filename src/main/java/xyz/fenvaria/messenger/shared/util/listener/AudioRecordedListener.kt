package xyz.fenvaria.messenger.shared.util.listener

interface AudioRecordedListener {
    fun onVoiceRecognition(text: String)
}
