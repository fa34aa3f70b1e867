package app.mediainput

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.File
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
    private var audioFile: File? = null

    fun updateTimer() {
        if (isRecording) {
            var secondsStr = seconds.toString() + ""
            if (secondsStr.length == 1) {
                secondsStr = "0$secondsStr"
            }
            val minutesStr = minutes.toString() + ":" + secondsStr
            recordTimeText?.text = minutesStr
            Handler().postDelayed({
                seconds++
                if (seconds == 60) { minutes++; seconds = 0 }
                updateTimer()
            }, 1000)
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

        recordButton?.setOnClickListener {
            // Case 12 of the R8 click dispatcher: without the microphone permission it is asked
            // for (request code 100); else the button starts recording, or stops it.
            val context = rootView?.context
            if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), 100) }
            } else if (isRecording) {
                stopRecording()
            } else {
                startRecording()
            }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recorder?.release()
        recorder = null
        isRecording = false
    }

    /** Records from the microphone into a 3GPP file of the cache; the timer counts up from 0:00. */
    fun startRecording() {
        val file = File(requireContext().cacheDir, "audio_" + System.currentTimeMillis() + ".3gp")
        val created = MediaRecorder()
        recorder = try {
            created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(file.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            created.release()
            return
        }
        audioFile = file
        seconds = 0
        minutes = 0
        isRecording = true
        updateTimer()
    }

    /** Ends the recording and hands the file to the listener. */
    fun stopRecording() {
        val stopped = try {
            recorder?.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        recorder?.release()
        recorder = null
        isRecording = false
        if (stopped) audioFile?.let { listener?.onRecorded(Uri.fromFile(it)) }
    }

}
