/*
 * Builds the chat tab: an input field, send button and settings and expert icons share one click
 * handler, and a background task fills a two-column recommendation grid. Below the grid the screen
 * shows either a tip panel or a horizontal history strip. onCreateView first picks one from a
 * preference flag and historyList. Each onResume then reruns two record-loading tasks whose
 * results refresh the same HistoryAdapter. The failure-aware task also redoes the tip-or-history
 * choice from what it loaded.
 */
package app.assistant

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.tabs.TabFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvelix.chatai.record.ui.HistoryActivity
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import com.welvelix.chatai.ui.activity.ExpertAIActivity

import app.records.LoadRecordDataTask
import app.records.LoadRecordDataWithFailureTask
import bridenex.LoadRecommendTask
import hg.RecordInfo
import recommend.RecommendAdapter
import ui.history.HistoryAdapter


import xyz.fenvaria.messenger.R

class ChatFragment : TabFragment(), View.OnClickListener {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    /**
     * Built over historyList in onCreateView and refreshed by both onResume callbacks; it stays
     * null until the view has been created, so the callbacks' safe calls do nothing before that.
     */
    @JvmField var historyAdapter: HistoryAdapter? = null
    /**
     * Only the failure-aware loader is kept here, so onResume can cancel a still-running one
     * before it starts the next; the plain record task is never stored.
     */
    private var loadTask: LoadRecordDataWithFailureTask? = null

    @JvmField var tipContainer: ConstraintLayout? = null
    @JvmField var historyContainer: RelativeLayout? = null
    @JvmField var commendAdapter: RecommendAdapter? = null
    /**
     * This list is handed to HistoryAdapter at creation, and the click callbacks index it by the
     * tapped position.
     */
    @JvmField val historyList: ArrayList<RecordInfo> = ArrayList<RecordInfo>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.view_chat, container, false)

        val btnSend = rootView.findViewById<ImageView>(R.id.btn_send)
        val inputView = rootView.findViewById<TextView>(R.id.tv_input)
        // showSoftInput asks the input method to show the keyboard for the input field; the as?
        // cast turns this into a no-op if the service is not an InputMethodManager.
        Log.e("TAG", "showKeyboard: ")
        (inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)

        // 设置点击事件
        btnSend.setOnClickListener(this)
        inputView.setOnClickListener(this)
        rootView.findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener(this)
        rootView.findViewById<AppCompatImageView>(R.id.iv_chat_expert).setOnClickListener(this)

        // 常用推荐
        val commendList = rootView.findViewById<RecyclerView>(R.id.rv_commend)
        // Two columns with vertical scrolling, so recommendations fill the grid row by row.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        commendList.layoutManager = layoutManager

        commendAdapter = RecommendAdapter()
        commendAdapter?.listener = (object : RecommendAdapter.ItemListener {
            // ItemListener declares no callback, and the adapter never reads it.

        })
        commendList.adapter = commendAdapter
        // The task runs on the shared thread pool and reports to RecommendPageHolder, which
        // receives this fragment.
        val recommendTask = LoadRecommendTask(context).apply {
            listener = RecommendPageHolder(this@ChatFragment)
        }
        recommendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        // 提示页面
        tipContainer = rootView.findViewById(R.id.cl_tip_container)
        tipContainer?.setOnClickListener {
            // Opens the chat screen through the same sample entry point as the input field, but
            // with an empty second argument instead of "chat_fragment".
            ChatAndMessageActivity.startFromSample(requireActivity(), "", "", null)
        }
        // 历史记录
        historyContainer = rootView.findViewById(R.id.rl_history_container)
        // context!! throws if the fragment is detached. A missing "is_first_install" key reads as
        // true, and so does a null preferences object, so both cases count as a first install.
        val sp = context!!.getSharedPreferences("main", Context.MODE_PRIVATE)
        val isFirstInstall = sp?.getBoolean("is_first_install", true) ?: true
        // History shows only when the flag is false and historyList has entries. For example, a
        // false flag with 0 records still shows the tip panel.
        if (!isFirstInstall && historyList.isNotEmpty()) {
            tipContainer?.visibility = View.GONE
            historyContainer?.visibility = View.VISIBLE
        } else {
            tipContainer?.visibility = View.VISIBLE
            historyContainer?.visibility = View.GONE
        }
        val historyAll = rootView.findViewById<TextView>(R.id.iv_history_all)
        val rvHistory = rootView.findViewById<RecyclerView>(R.id.rv_history_container)
        historyAdapter = HistoryAdapter("main", historyList)
            .apply {
                // Both callbacks find the tapped record by looking up its adapter position in
                // historyList.
                itemMoreListener = HistoryAdapter.MoreClickListener { position, _ ->
                    showOperateDialog(historyList[position])
                }
                itemClickListener = HistoryAdapter.ItemClickListener(
                    { position ->
                        // The saved chat opens in the chat screen (the dispatcher's history case).
                            ChatAndMessageActivity.startFromHistory(
                                requireActivity(),
                                historyList[position].recordId)
                    }
                )
            }
        // A horizontal, non-reversed strip, so history cards scroll sideways.
        rvHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvHistory.adapter = historyAdapter
        // iv_history_all goes through onClick, which opens HistoryActivity.
        historyAll.setOnClickListener(this)
        return rootView
    }
    private fun showOperateDialog(historyBean: RecordInfo?) {
    }
    override fun onResume() {
        super.onResume()
        //  先取消上一个历史记录task
        if (loadTask != null) {
            loadTask?.cancel(true)
            loadTask = null
        }
        // 之后加载历史记录task
        val recordTask = LoadRecordDataTask(context).apply {
            listener = (object : LoadRecordDataTask.LoadRecordListener {
                override fun onStart() {}
                override fun onRecordsLoaded(result: List<RecordInfo>?) {
                    historyAdapter?.apply{
                        updateItem(result)
                        notifyDataSetChanged()
                    }
                }
            })
        }

        // apply stores the task in loadTask before starting it, so a later onResume can cancel it.
        LoadRecordDataWithFailureTask(context).apply {
            loadTask = this
            listener = (object : LoadRecordDataWithFailureTask.LoadRecordWithFailureListener {
                override fun onStart() {}
                override fun onFailure() {}
                override fun onRecordsLoaded(result: List<RecordInfo>?) {
                    // A null result and an empty list both count as no history. For example, 0
                    // records shows the tip panel and hides the strip.
                    val hasHistory = result != null && !result.isEmpty()
                    if (hasHistory){
                        tipContainer?.visibility = View.GONE
                        historyContainer?.visibility = View.VISIBLE
                    } else {
                        tipContainer?.visibility = View.VISIBLE
                        historyContainer?.visibility = View.GONE
                    }
                    // The adapter gets the result even when it is null or empty, after visibility
                    // has been set.
                    historyAdapter?.apply{
                        updateItem(result)
                        notifyDataSetChanged()
                    }
                }
            })
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        // Both tasks run concurrently on the thread pool, so either can finish last; whichever
        // callback runs last decides the adapter's contents.
        recordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    @SuppressLint("NonConstantResourceId", "DefaultLocale")
    override fun onClick(v: View?) {
        // activity can be null when the fragment is detached, so the first two branches check it.
        // The input branch uses requireActivity, which throws instead.
        val hostActivity = activity
        when(v?.id){
            R.id.iv_setting -> {
                // The settings icon closes the host activity rather than opening a settings
                // screen.
                hostActivity?.apply { finish() }
            }
            R.id.iv_chat_expert -> {
                if ( hostActivity != null) {
                    val intent = Intent(hostActivity, ExpertAIActivity::class.java)
                    hostActivity.startActivity(intent)
                }
            }
            R.id.tv_input, R.id.btn_send -> {
                // The input field and send button both only open the chat screen tagged
                // "chat_fragment"; no text is sent from here.
                ChatAndMessageActivity.startFromSample(requireActivity(), "", "chat_fragment", null)
            }
            R.id.iv_history_all -> {
                val intent = Intent(context, HistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
