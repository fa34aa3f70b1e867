/*
 * Presenter for a feedback form that keeps the attachment list, chosen feedback type, extra info
 * and the running submit task, and saves the draft text and contact method in the "feedback_draft"
 * shared preferences. Each submit call builds a SubmitFeedbackTask, copies the extra info,
 * attachments and listener into it, and runs it on the thread-pool executor if the network is
 * available. The task reports back through listener, which forwards to whatever view is attached.
 * onTakeView must run before adding or removing attachments, and onDropView detaches and cancels
 * the pending task.
 */
package com.welvelix.feedback.ui.presenter

import android.content.Context
import android.os.AsyncTask
import android.util.Pair
import app.concurrent.ThLogger
import com.welvelix.common.util.AppUtils
import app.mvp.BasePresenter
import feedback.FeedbackManager
import feedback.TagItem
import oi.SubmitFeedbackTask
import contract.FeedbackPresenter
import contract.FeedbackView
import java.io.File

open class BaseFeedbackPresenter : BasePresenter<FeedbackView>(), FeedbackPresenter {

    companion object {
        @JvmField
        val logger = ThLogger("FeedbackPresenter")
    }

    /**
     * Null until onTakeView, and each onTakeView replaces it with an empty list, so attachments
     * from an earlier view are dropped.
     */
    @JvmField
    var attachments: ArrayList<File>? = null
    @JvmField
    var extraInfo: String? = null
    @JvmField
    var feedbackType: TagItem? = null
    /**
     * Holds only the latest task, since each submit overwrites it; onDropView clears it.
     */
    @JvmField
    var submitTask: SubmitFeedbackTask? = null

    override fun setFeedbackType(type: TagItem?) {
        feedbackType = type
    }

    override fun setExtraInfo(info: String?) {
        extraInfo = info
    }

    override fun onDropView() {
        // The listener is detached before cancelling so the task no longer holds this presenter's
        // callback.
        submitTask?.let {
            it.listener = null
            it.cancel(true)
            submitTask = null
        }
    }

    override fun onTakeView(view: FeedbackView?) {
        super.onTakeView(view)
        attachments = ArrayList()
    }

    override fun addAttachment(file: File) {
        // A missing file is skipped without error, but the view is still refreshed with the
        // current list.
        if (file.exists()) {
            // The non-null assertion throws if onTakeView has not yet created the list.
            attachments!!.add(file)
        }
        val feedbackView = view ?: return
        feedbackView.showAttachments(attachments!!)
    }

    override fun canAddAttachment(): Boolean {
        // Returns false with no view or no list, even under the limit: 3 attachments gives true, 4
        // gives false.
        val feedbackView = view ?: return false
        var canAdd = false
        // 最多添加 4 个附件
        attachments?.let {
            val size = it.size
            if (size < 4) {
                canAdd = true
            }
        }
        return canAdd
    }

    override fun getDraft(): Pair<String?, String?>? {
        // Both strings are null when no draft was saved; the whole result is null when no view is
        // attached.
        view?.let { feedbackView ->
            val content = feedbackView.context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE)?.getString("content", null)
            val contactMethod = feedbackView.context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE)?.getString("contact_method", null)
            return Pair(content, contactMethod)
        }
        return null
    }

    override fun rejectAccountChoice() {
        view?.let { feedbackView ->
            val editor = feedbackView.context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE)?.edit()
            editor?.let {
                it.putBoolean("reject_choose_account", true)
                it.apply()
            }
        }
    }

    override fun removeAttachment(file: File) {
        // Removing a file not in the list changes nothing, and the view is still refreshed.
        attachments!!.remove(file)
        val feedbackView = view ?: return
        feedbackView.showAttachments(attachments!!)
    }

    override fun saveDraft(content: String?, contactMethod: String?) {
        // Each value goes through its own editor and apply; passing null for either removes that
        // key.
        view?.let { feedbackView ->
            val editor = feedbackView.context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE)?.edit()
            editor?.let {
                it.putString("content", content)
                it.apply()
            }
            val contactEditor = feedbackView.context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE)?.edit()
            contactEditor?.let {
                it.putString("contact_method", contactMethod)
                it.apply()
            }
        }
    }

    override fun selectFeedbackType(category: String?, source: String?) {
        val feedbackView = view ?: return
        val manager = FeedbackManager.getInstance(feedbackView.context)
        // A null source asks the callback for the general list, otherwise for the source's list;
        // both give null if no callback is set.
        val types = if (source == null) {
            manager.initParamsCallback?.feedbackTypes
        } else {
            manager.initParamsCallback?.getFeedbackTypesForSource(source)
        }
        if (types != null && types.isNotEmpty()) {
            // Stays -1 when no id matches, and feedbackType then keeps its old value; for example,
            // category "bug" matching id "BUG" at index 2 shows index 2 as selected.
            var currentIndex = -1
            for (i in types.indices) {
                val tagItem = types[i]
                if (tagItem.id.equals(category, ignoreCase = true)) {
                    feedbackType = tagItem
                    currentIndex = i
                    break
                }
            }
            feedbackView.showFeedbackTypes(currentIndex, types)
        }
    }

    override fun submitFeedback(category: String, content: String, hasLog: Boolean, extras: ArrayList<*>?, attachments: MutableList<File>?) {
        // Sends the attachments passed in, not the presenter's own list; with no view nothing
        // happens.
        view?.let { feedbackView ->
            if (AppUtils.isNetworkAvailable(feedbackView.context)) {
                val task = SubmitFeedbackTask(feedbackView.context, category, content, hasLog)
                submitTask = task
                task.extraInfo = extraInfo
                task.attachments = attachments
                task.listener = listener
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                feedbackView.showNetworkError()
            }
        }
    }

    override fun submitFeedbackWithSelectedType(category: String, content: String, hasLog: Boolean) {
        val feedbackView = view ?: return
        if (AppUtils.isNetworkAvailable(feedbackView.context)) {
            // Sends the selected type's id, which is null if no type was chosen, along with the
            // presenter's attachment list.
            val task = SubmitFeedbackTask(category, content, feedbackType?.id, feedbackView.context, hasLog)
            submitTask = task
            task.extraInfo = extraInfo
            task.attachments = attachments
            task.listener = listener
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            feedbackView.showNetworkError()
        }
    }

    @JvmField
    val listener: SubmitFeedbackTask.Callback = object : SubmitFeedbackTask.Callback() {
        override fun onSubmitStart() {
            view?.showProgress("submit_feedback")
        }

        override fun onSubmitFinished(isSuccess: Boolean) {
            view?.onSubmitFinished(isSuccess)
        }
    }
}
