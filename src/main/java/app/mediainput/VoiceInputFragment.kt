package app.mediainput

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Locale
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.listener.AudioRecordedListener

class VoiceInputFragment : Fragment() {

    var rootView: View? = null
    var listener: AudioRecordedListener? = null


    fun startVoiceRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something")
            startActivityForResult(intent, RC_VOICE_RECOGNITION)
        } catch (ignored: ActivityNotFoundException) {
            Toast.makeText(rootView!!.context, rootView?.context?.getString(R.string.voice_recognition_error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_VOICE_RECOGNITION && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!results.isNullOrEmpty()) {
                val spokenText = results[0]
                listener?.onVoiceRecognition(spokenText)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition()
            } else {
                Toast.makeText(rootView?.context, rootView?.context?.getString(R.string.permission_needed_for_action), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.view_audio_to_text, container, false)

        val recordButton: FloatingActionButton? = rootView?.findViewById(R.id.record)
        rootView?.context?.let { context ->
            val tintColor = context.getColor(R.color.pulseColorPrimary)
            recordButton?.backgroundTintList = ColorStateList.valueOf(tintColor)
            recordButton?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.keep_pro_white))
        }

        recordButton?.setOnClickListener {
            // Case 13 of the R8 click dispatcher (ActionClickRouter): without the microphone
            // permission it is asked for (request code 100, handled above); else recognition starts.
            val context = rootView?.context
            if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                activity?.let { requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 100) }
            } else {
                startVoiceRecognition()
            }
        }
        return rootView
    }

    companion object {
        private const val RC_VOICE_RECOGNITION = 1212
    }

}
