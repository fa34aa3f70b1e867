package app.mediainput

import android.content.res.ColorStateList
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.applovin.impl.mediation.debugger.ui.testmode.b_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.listener.AudioRecordedListener

class AudioRecordFragment : Fragment() {

    var rootView: View? = null
    var recordButton: FloatingActionButton? = null
    var recordTimeText: TextView? = null
    var noticeText: TextView? = null
    var isRecording = false
    var seconds = 0
    var minutes = 0
    var timeLabel: String? = null
    var recorder: MediaRecorder? = null

    var listener: AudioRecordedListener? = null

    fun updateTimer() {
        if (isRecording) {
            var secondsStr = seconds.toString() + ""
            if (secondsStr.length == 1) {
                secondsStr = "0$secondsStr"
            }
            val minutesStr = minutes.toString() + ":" + secondsStr
            recordTimeText?.text = minutesStr
            Handler().postDelayed({ updateTimer() }, 1000)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.view_record_audio, container, false)
        recordButton = rootView?.findViewById(R.id.record)
        recordTimeText = rootView?.findViewById(R.id.record_time_text)
        noticeText = rootView?.findViewById(R.id.tv_audio_notice)

        rootView?.context?.let { context ->
            val tintColor = context.getColor(R.color.pulseColorPrimary)
            recordButton?.backgroundTintList = ColorStateList.valueOf(tintColor)
            recordButton?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.keep_pro_white))
        }

        recordButton?.setOnClickListener(b_2(this,12))
        return rootView
    }

}
