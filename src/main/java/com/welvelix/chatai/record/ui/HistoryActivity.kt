/*
 * Shows saved chat records in a vertical list, with a back button, a confirm-then-delete-all
 * button, and per-item more and open actions. records is one list shared by the adapter, the popup
 * helper and the click handler, so any change to it must be followed by an adapter notify. Each
 * onResume cancels the earlier tracked load task and starts two loaders on the thread pool, and
 * each loader's listener is given this activity.
 */
package com.welvelix.chatai.record.ui

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryPopupHelper
import app.records.LoadRecordDataTask
import app.records.LoadRecordDataWithFailureTask
import com.blankj.utilcode.util.BarUtils
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import dialog.ResetDialogFragment
import historycallback.LoadRecordDataListener
import historycallback.LoadRecordDataWithFailureListener
import hg.RecordInfo
import message.store.MessageRecordUtils
import text.messenger.sms.messaging.mms.R
import ui.history.HistoryAdapter

class HistoryActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var backButton: ImageView
    private lateinit var deleteButton: ImageView
    private lateinit var recyclerView: RecyclerView
    @JvmField val records: ArrayList<RecordInfo> = ArrayList()
    lateinit var adapter: HistoryAdapter
    private var loadTask: LoadRecordDataWithFailureTask? = null


    @SuppressLint("NonConstantResourceId", "NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            xyz.fenvaria.messenger.R.id.iv_history_delete -> {
                ResetDialogFragment().apply {
                    listener = ResetDialogFragment.ResetListener {
                        // The reset deletes every saved chat, then the list empties.
                        records.forEach { MessageRecordUtils.deleteRecord(it.recordId) }
                        records.clear()
                        // A full notify is used because every row has gone at once.
                        adapter.notifyDataSetChanged()
                    }
                }.showSafely(this, "HomeResetDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentNavBar(window)
        setContentView(xyz.fenvaria.messenger.R.layout.activity_history)
        backButton = findViewById(R.id.iv_back)
        deleteButton = findViewById(xyz.fenvaria.messenger.R.id.iv_history_delete)
        recyclerView = findViewById(xyz.fenvaria.messenger.R.id.rv_history_container)

        adapter = HistoryAdapter(
            null,
            records
        ).apply {
            // The popup helper gets both records and adapter so it can change the list and refresh
            // the rows itself.
            itemMoreListener = HistoryAdapter.MoreClickListener { position, anchor ->
                HistoryPopupHelper.showHistoryPopup(this@HistoryActivity, anchor, position, records, adapter)
            }
            itemClickListener = HistoryAdapter.ItemClickListener { position ->
                ChatAndMessageActivity.startFromHistory(this@HistoryActivity, records[position].recordId)
            }
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        deleteButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Cancelling the previous task keeps a load from an earlier resume from running alongside
        // the new one.
        if (loadTask != null) {
            loadTask?.cancel(true)
            loadTask = null
        }
        val uiTask = LoadRecordDataTask(this).apply {
            listener = LoadRecordDataListener(this@HistoryActivity)
        }
        loadTask = LoadRecordDataWithFailureTask(this).apply {
            listener = LoadRecordDataWithFailureListener(this@HistoryActivity)
        }
        // Both tasks go to the shared thread pool, so they can run in parallel with no set order
        // between them.
        loadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        uiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    companion object {
        const val NONE = 0
    }


}
