package xyz.fenvaria.messenger.fragment.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.fenvaria.messenger.R

/**
 * A sheet showing the message's text selectable, so the user copies the part of it they want.
 * The text travels in the arguments, so the framework can recreate the sheet with its text.
 */
class CopyMessageTextFragment() : BottomSheetDialogFragment() {

    constructor(text: String) : this() {
        arguments = Bundle().apply { putString(ARG_TEXT, text) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_copy_message_text, container, false)
        view.findViewById<TextView>(R.id.copy_message_text).text = requireArguments().getString(ARG_TEXT)
        return view
    }

    companion object {
        private const val ARG_TEXT = "text"
    }
}
