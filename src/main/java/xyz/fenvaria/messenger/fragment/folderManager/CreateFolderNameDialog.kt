/*
 * Collects a folder name in a dialog that cannot be dismissed by back press or outside touch, in
 * either add or rename mode. The mode comes from a boolean argument stored by newInstance and read
 * in onCreateView before initView, so the title and confirm label match it. Confirm checks the
 * text, sends an analytics event, hands the text and mode to the listener registered through
 * setOnCreateFolderNameListener, then dismisses. Cancel sends its own event and dismisses. If no
 * listener was set, a valid name is accepted and then discarded.
 */
package xyz.fenvaria.messenger.fragment.folderManager

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.welvelix.common.ui.dialog.ThinkDialogFragment

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.utils.ToastUtils

class CreateFolderNameDialog : ThinkDialogFragment() {
    /**
     * Stays false until onCreateView reads the argument; the companion's click handlers read it
     * through the dialog instance.
     */
    private var isRename = false
    private var onListener: OnCreateFolderNameListener? = null

    /**
     * Callback to send the entered folder name to the listener.
     */
    interface OnCreateFolderNameListener {
        fun onFolderNameCreated(text: String, isRename: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_create_folder_name, container, false)
        isCancelable = false
        // Without an arguments bundle (e.g. built with the plain constructor instead of
        // newInstance) the dialog falls back to add mode.
        isRename = arguments?.getBoolean(EXTRA_RENAME) ?: false
        initView(view)
        return view
    }

    private fun initView(v: View) {
        // If the fragment is detached, the view is returned with no listeners and default labels.
        val context = context ?: return
        val editText = v.findViewById<EditText>(R.id.edit_text)
        editText.setTextColor(context.getColor(R.color.create_folder_content_text_color))
        editText.setSingleLine()
        val tvClear = v.findViewById<ImageView>(R.id.iv_clear_category)
        editText.setHint(R.string.category_name_hint)
        tvClear.setOnClickListener {
            CreateFolderNameDialog.onClearClick(editText, it)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the clear icon visible only while there is text; its starting visibility comes
            // from the layout until the first edit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    tvClear.visibility = View.GONE
                } else {
                    tvClear.visibility = View.VISIBLE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        v.findViewById<TextView>(R.id.tv_edit_dialog_title).text =
            context.getString(if (isRename) R.string.rename_category else R.string.add_category)
        val tvConfirm = v.findViewById<AppCompatTextView>(R.id.tv_edit_dialog_confirm)
        tvConfirm.text = context.getString(if (isRename) R.string.confirm else R.string.add)
        tvConfirm.setOnClickListener {
            CreateFolderNameDialog.onConfirmClick(editText, context, this, it)
        }
        v.findViewById<AppCompatTextView>(R.id.tv_edit_dialog_cancel).setOnClickListener {
            CreateFolderNameDialog.onCancelClick(this, it)
        }
    }

    fun setOnCreateFolderNameListener(listener: OnCreateFolderNameListener) {
        onListener = listener
    }

    companion object {
        private const val EXTRA_RENAME = "rename"

        private fun onClearClick(editText: EditText, view: View) {
            editText.setText("")
        }

        /**
         * Checks the raw text without trimming: "" is rejected, "   " is accepted, 40 characters
         * pass and 41 are rejected with a toast, leaving the dialog open.
         */
        private fun onConfirmClick(editText: EditText, context: Context, dialog: CreateFolderNameDialog, view: View) {
            val text = editText.text.toString()
            if (text.isEmpty()) {
                ToastUtils.makeToast(context, context.getString(R.string.category_name_un_empty_tip))
                return
            }
            if (text.length > 40) {
                ToastUtils.makeToast(context, context.getString(R.string.category_length_exceed_40_tip))
                return
            }
            // Only the add event carries the entered name as a parameter; the rename event carries
            // none.
            Analytics.getInstance().sendEvent(
                if (dialog.isRename) "CLK_ConfirmRenameCategory" else "CLK_ConfirmAddCategory",
                if (dialog.isRename) null else mapOf("name" to text)
            )
            dialog.onListener?.onFolderNameCreated(text, dialog.isRename)
            // Dismisses even if the host state was already saved, instead of throwing as dismiss()
            // would.
            dialog.dismissAllowingStateLoss()
        }

        private fun onCancelClick(dialog: CreateFolderNameDialog, view: View) {
            Analytics.getInstance().sendEvent(if (dialog.isRename) "CLK_CancelRenameCategory" else "CLK_CancelAddCategory", null)
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Stores the mode in the arguments bundle, which Android restores when it recreates the
         * fragment, so the mode survives recreation.
         */
        fun newInstance(rename: Boolean = false): CreateFolderNameDialog {
            val dialog = CreateFolderNameDialog()
            val args = Bundle()
            args.putBoolean(EXTRA_RENAME, rename)
            dialog.arguments = args
            return dialog
        }
    }
}
