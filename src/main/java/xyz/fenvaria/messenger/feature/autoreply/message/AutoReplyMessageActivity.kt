/*
 * Shows the saved auto-replies from AutoReplyMessageViewModel in an AutoReplyMessageAdapter and
 * stores the chosen reply's id in settings. Adding and editing open AutoReplyDialogFragment. Its
 * confirm callbacks save through DataSource on the IO dispatcher and then ask the view model to
 * reload, and the observer redraws the list and selects the stored id again. Deleting removes the
 * row locally without a reload. The activity serves as both the dialog's callback and the
 * adapter's action listener.
 */
package xyz.fenvaria.messenger.feature.autoreply.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog3.AutoReplyDialogFragment
import com.welvelix.ui.adapter.AutoReplyMessageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.api.entity.AutoReplyBody
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.AutoReply
import xyz.fenvaria.messenger.shared.databinding.ActivityAutoReplyMessageBinding

/**
 * The driving-mode replies: picks the one sent while driving, and adds, edits or deletes them.
 */
class AutoReplyMessageActivity : BaseAppActivity(), AutoReplyDialogFragment.AutoReplyCallback,
    AutoReplyMessageAdapter.ItemActionListener {

    private val mBinding by lazy { ActivityAutoReplyMessageBinding.inflate(layoutInflater) }
    private val mViewModel by lazy { ViewModelProvider(this).get(AutoReplyMessageViewModel::class.java) }
    /**
     * Created with an empty list; the observer replaces its data each time the view model
     * publishes.
     */
    private val mAdapter = AutoReplyMessageAdapter(emptyList<Any>(), this)

    override val topBar: View
        get() = mBinding.llAutoReplyMessageTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivAutoReplyMessageBack.setOnClickListener { finish() }
        mBinding.rvAutoReplyMessage.layoutManager = LinearLayoutManager(this)
        mBinding.rvAutoReplyMessage.adapter = mAdapter
        mBinding.tvAutoReplyMessageEdit.setOnClickListener {
            mAdapter.toggleEditMode()
            // The label follows the adapter's mode after the toggle: done while editing, edit
            // otherwise.
            mBinding.tvAutoReplyMessageEdit.setText(if (mAdapter.editMode) R.string.done else R.string.edit)
        }
        mViewModel.autoReplies.observe(this) { list ->
            mAdapter.setNewData(list.map { AutoReplyMessageAdapter.AutoReplyItem(it) })
            // After each new list, the stored id is selected again so the mark follows the saved
            // choice.
            mAdapter.selectItemById(Settings.autoReplyModeDriveMessageId)
        }
        // Starts the first load; later loads are started by saveMessage after a successful save.
        mViewModel.requestDrivingModelMessages(this)
    }

    override fun onAddMessage() {
        // At most five replies are allowed: with five or more already in the adapter, a toast is
        // shown instead of the dialog.
        if (mAdapter.messageCount >= 5) {
            Toast.makeText(this, R.string.warn_max_auto_reply_message_count, Toast.LENGTH_SHORT).show()
            return
        }
        // An id of -1 and a null message are passed for a new reply, while onEditItem passes the
        // reply's real id and text.
        showMessageDialog(-1L, null)
    }

    override fun onEditItem(item: AutoReplyMessageAdapter.AutoReplyItem, position: Int) {
        showMessageDialog(item.autoReply.id, item.autoReply.response)
    }

    override fun onDeleteItem(item: AutoReplyMessageAdapter.AutoReplyItem, position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val count = DataSource.deleteAutoReply(this@AutoReplyMessageActivity, item.autoReply.id, false)
            withContext(Dispatchers.Main) {
                // Only a positive deleted count removes the row. The list is not reloaded, and the
                // stored drive-mode id is left as it was.
                if (count > 0) mAdapter.removeItemById(item.autoReply.id)
                else showToast(R.string.delete_failed)
            }
        }
    }

    override fun onSelectItem(item: AutoReplyMessageAdapter.AutoReplyItem, position: Int) {
        mAdapter.selectItem(position)
        // The chosen id is written to settings at once, so the observer reselects it after any
        // later reload.
        Settings.setValue(this, "auto_reply_mode_drive_message_id", item.autoReply.id)
    }

    override fun onConfirmAddAutoReplyMessage(message: String) {
        // A new reply is built with id 0, type driving and an empty pattern; a positive insert
        // result counts as saved.
        saveMessage { DataSource.insertAutoReply(this, AutoReply(AutoReplyBody(0, "driving", "", message)), false) > 0 }
    }

    override fun onConfirmEditAutoReplyMessage(autoReplyId: Long, message: String) {
        // The edit keeps the existing id and rewrites the type and pattern exactly as adding does.
        saveMessage { DataSource.updateAutoReply(this, AutoReply(AutoReplyBody(autoReplyId, "driving", "", message)), false) > 0 }
    }

    /**
     * save runs on the IO dispatcher. Its result is handled on the main thread, where success
     * reloads the list and failure shows a toast.
     */
    private fun saveMessage(save: () -> Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val saved = save()
            withContext(Dispatchers.Main) {
                if (saved) mViewModel.requestDrivingModelMessages(this@AutoReplyMessageActivity)
                else showToast(R.string.failed_to_save)
            }
        }
    }

    private fun showMessageDialog(id: Long, message: String?) {
        val dialogFragment = AutoReplyDialogFragment()
        // The dialog receives the id and the text under these argument keys.
        dialogFragment.arguments = Bundle().apply {
            putLong("auto_reply_id", id)
            putString("auto_reply_message", message)
        }
        dialogFragment.showDialog(this, "AddAutoReplyMessageDialogFragment")
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AutoReplyMessageActivity::class.java))
        }
    }
}
