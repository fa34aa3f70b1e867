/*
 * Runs a chat screen: the user sends a question, a presenter asks for the reply, and reply
 * callbacks fill in a pending placeholder in the shared message list. onCreate picks one of three
 * setups from intent extras: expert entry, history entry or plain sample entry. Each setup creates
 * the MessageAdapter that the later steps attach to the list, so that branch must run before the
 * adapter is wired. Sending locks the input until onRequestSuccess or onRequestError unlocks it,
 * and free-message counts live in the "main" preferences. The whole list can also be rendered into
 * one tall image, saved as a PNG and shown in a screenshot dialog.
 */
package com.welvelix.chatai.ui.activity

import actions.ActionDispatcher
import presenter.PresenterActivity
import recommend.MessageAdapter
import recommend.TaskEvents
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.transition.Slide
import android.util.Log
import android.util.LruCache
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.PrefStore
import app.licensing.LicenseManager
import clicks.MessageClickListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.welvelix.chatai.model.Message
import com.welvelix.chatai.model.MessageType
import com.welvelix.chatai.sample.ui.SampleActivity
import com.welvelix.chatai.ui.bean.ExpertInfo
import com.welvelix.chatai.ui.presenter.ChatPresenter
import contract.ChatContract
import contract.ChatView
import app.concurrent.ThLogger
import app.expert.ExpertListHolder
import handlers.ActivityResultRunnable
import handlers.ExpertsLoadedListener
import handlers.InputTextWatcher
import quota.MessageQuotaRewardListener
import registry.HandlesWith
import app.pair.IntPair
import app.pair.NamedFlag
import hg.RecordInfo
import rewardedads.RewardedAdController
import bridenex.LoadExpertsTask
import app.screenshot.ScreenshotDialogFragment
import message.store.MessageRecordUtils
import xyz.fenvaria.messenger.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.UUID

/**
 * The presenter class named in this annotation is what getPresenter() returns, and every upload,
 * history and limit call below goes through it.
 */
@HandlesWith(ChatPresenter::class)
open class ChatAndMessageActivity : PresenterActivity<ChatContract>(), ChatView, View.OnClickListener {
    // UI:
    var suggestContainer: LinearLayout? = null  // 预设问题的container
    var expandIcon //扩散图标
            : AppCompatImageView? = null
    var suggestList // 预设问题的列表
            : RecyclerView? = null
    var suggestLayout // 预设问题的伸缩按钮的layout
            : RelativeLayout? = null

    var sampleButton // 跳转到样例
            : ImageView? = null
    var reminderText // 提醒的多少次消息的text
            : TextView? = null
    var inputEditText // 输入框
            : EditText? = null
    var sendButton // 发送按钮
            : ImageView? = null
    var mainMsgList // 信息列表
            : RecyclerView? = null

    // Member Data:
    var expertInfo // 专家信息
            : ExpertInfo? = null
    var experts: MutableList<ExpertInfo> = ArrayList<ExpertInfo>()
    var expertKey // 选中的专家的name
            : String? = null

    /**
     * 会话id
     */
    var sessionId = UUID.randomUUID().toString()

    /************************************************************ life cycle */ // 生命周期
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        // The first commit held only the license library's inlined init guard here; the mend is the
        // library call: the free-message reminder shows for users without a pro license.
        super.onResume()
        // Hidden for pro users, shown for everyone else; the check runs on every resume, so it
        // also reflects a license bought on another screen.
        findViewById<View>(R.id.ll_member_reminder).visibility =
            if (LicenseManager.getInstance().isPro()) View.GONE else View.VISIBLE
        updateReminderText()
        // The whole list is rebound because messages may have changed while the activity was
        // paused.
        messageAdapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is not handled here; it is wrapped with this activity and run 500 ms later on
        // the handler, which onCreate must already have created.
        handler!!.postDelayed(
            ActivityResultRunnable(
                this,
                requestCode,
                resultCode,
                data, 0
            ), 500
        )
    }

    /**
     * Only read from "main_source_type" when a "main_sample" extra is present; otherwise it stays
     * null and onCreate takes the plain branch.
     */
    var sourceType: String? = null

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(12)
        BarUtils.transparentStatusBar(
            window
        )
        BarUtils.setNavBarColor(
            window,
            Color.BLUE
        )
        BarUtils.transparentNavBar(
            window
        )
        setContentView(R.layout.activity_chat)
        // The Slide exit transition pairs with the scene-transition bundles that the companion
        // start methods pass.
        window.exitTransition = Slide()
        handler = Handler()
        // The rewarded-ad controller is created once per activity, and its listener receives this
        // activity so it can act on the quota.
        chatHelper = RewardedAdController(this)
        // 事件监听
        chatHelper!!.listener = MessageQuotaRewardListener(this)
        // A "main_record" extra means the screen reopens a saved chat; recordId is kept for the
        // sessionId step near the end of onCreate.
        val recordId = intent.getStringExtra("main_record")
        this.recordId = recordId
        //存储数据，若recordID不为空，则进入历史消息
        if (recordId != null) {
            messages.clear()
            //从存储数据读取，历史消息数据
            chatRecord = MessageRecordUtils.loadRecord(recordId)
            if (chatRecord != null) {
                // Every restored message is flagged with setRecord(true), so saved messages stay
                // distinguishable from ones sent in this session.
                messages.addAll(chatRecord!!.messages)
                for (i in messages.indices) {
                    messages[i].setRecord(true)
                }
            }
        }
        suggestList =
            findViewById(R.id.rv_expert_suggest)
        // Suggestions start hidden; only setupExpertView makes their toggle visible.
        suggestList!!.setVisibility(View.GONE)
        //悬浮按钮
        suggestLayout = findViewById(R.id.ll_suggest)
        expandIcon = findViewById(R.id.iv_expand)
        val backButton =
            findViewById<ImageView>(R.id.iv_chat_back)
        sampleButton = findViewById(R.id.iv_chat_sample)
        val shareButton =
            findViewById<ImageView>(R.id.iv_chat_share)
        inputEditText = findViewById(text.messenger.sms.messaging.mms.R.id.et_input)
        sendButton = findViewById(R.id.btn_send)
        val mem = findViewById<FrameLayout>(R.id.fl_share_help)
        mem.setVisibility(View.GONE)
        inputEditText!!.requestFocus()
        val historyRecordId = intent.getStringExtra("main_record")
        if (!TextUtils.isEmpty(historyRecordId)) {
            val debugInfo = "from history recordId: " + historyRecordId
            log.logDebug(debugInfo)
        }
        // startFromHistory puts an empty "main_sample", which is non-null, so its
        // "history_activity" source type is read; startFromSample with a null sample leaves
        // sourceType null.
        sourceType = if (intent.getStringExtra(
                "main_sample"
            ) != null
        ) intent.getStringExtra(
            "main_source_type"
        ) else null
        suggestContainer = findViewById<LinearLayout>(R.id.ll_suggest_container)
        //如果进入方式是"expert_fragment"，则获取对应图片，并显示在顶部
        if (sourceType == "expert_fragment") {
            // The expert comes as a parcelable extra, and its name becomes expertKey, which picks
            // the header image in setupExpertView.
            expertInfo = intent.getParcelableExtra("expert_fragment_content")
            expertKey = expertInfo!!.name
            val aiTitle = findViewById<AppCompatTextView>(
                R.id.tv_chat_title
            )
            if (expertInfo != null) {
                if (expertInfo!!.title != null) {
                    aiTitle.setText(expertInfo!!.title)
                }
            }
            setupExpertView()
        } else if (sourceType == "history_activity") {
            if (chatRecord != null) {
                expertKey = chatRecord!!.expertInfo
                experts.clear()
                // The lookup uses the holder's current shared list; if that list is empty, a
                // background load is started and the loop below finds nothing, so the screen falls
                // into the no-expert setup for now.
                experts = ExpertListHolder.getInstance().experts

                if (experts.size <= 0) {
                    val loadExpertsTask: LoadExpertsTask =
                        LoadExpertsTask(this)
                    loadExpertsTask.listener = ExpertsLoadedListener(this)
                    loadExpertsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
                for (info in experts) {
                    if (info.name.equals(expertKey)) {
                        expertInfo = info
                        break
                    }
                }
                // No expert matched the record's stored key, so the screen opens as a plain chat
                // with no suggestion panel and a list adapter built with false.
                if (expertInfo == null) {
                    suggestList!!.setVisibility(View.GONE)
                    suggestLayout!!.setVisibility(View.GONE)
                    suggestContainer!!.setVisibility(View.GONE)
                    val str = intent.getStringExtra("main_sample")
                    inputEditText!!.setText(str)
                    val llSuggestContainer =
                        findViewById<LinearLayout>(R.id.ll_suggest_container)
                    llSuggestContainer.setVisibility(View.GONE)
                    messageAdapter = MessageAdapter(this, messages, false)
                } else {
                    setupExpertView()
                }
            } else {
                suggestList!!.setVisibility(View.GONE)
                suggestLayout!!.setVisibility(View.GONE)
                suggestContainer!!.setVisibility(View.GONE)
                val st = intent.getStringExtra("main_sample")
                inputEditText!!.setText(st)
                val llSuggestContainer =
                    findViewById<LinearLayout>(R.id.ll_suggest_container)
                llSuggestContainer.setVisibility(View.GONE)
                messageAdapter = MessageAdapter(this, messages, false)
            }
        } else {
            // Plain entry: no expert, no suggestions, input prefilled from "main_sample", and the
            // title replaced by "display_name" when that extra is non-empty.
            expertInfo = null
            suggestList!!.setVisibility(View.GONE)
            suggestLayout!!.setVisibility(View.GONE)
            suggestContainer!!.setVisibility(View.GONE)
            inputEditText!!.setText(intent.getStringExtra("main_sample"))
            val llSuggestContainer =
                findViewById<LinearLayout>(R.id.ll_suggest_container)
            llSuggestContainer.setVisibility(View.GONE)
            messageAdapter = MessageAdapter(this, messages, false)
            val aiTitle =
                findViewById<AppCompatTextView>(text.messenger.sms.messaging.mms.R.id.tv_title)
            val intent = this.intent
            if (intent != null) {
                val displayName = intent.getStringExtra("display_name")
                if (displayName != null && !displayName.isEmpty()) {
                    aiTitle.setText(displayName)
                }
            }
        }
        suggestLayout!!.setOnClickListener(this)
        reminderText = findViewById<TextView>(R.id.reminder_content)
        // The presenter's daily-limit reset runs on each creation, before onResume calls
        // updateReminderText to show the count.
        getPresenter().resetDailyLimit(this)
        val memberLayout =
            findViewById<RelativeLayout>(R.id.ll_member_reminder)
        val premiumButton =
            findViewById<TextView>(R.id.btn_to_premium)
        mainMsgList = findViewById<RecyclerView>(R.id.rv_main_msg)
        //键盘高度适配
        val onkeyboardStateChangeListener =
            KeyboardUtils.OnSoftInputChangedListener { mainMsgList!!.scrollToPosition(messages.size - 1) }
        val window = window
        // The no-limits layout flag is cleared only if it is set, before the keyboard listener is
        // registered on this window.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        //监听键盘的显示和隐藏
        // KeyboardUtils keeps its layout listener as tag -8 on the content frame, as inlined here before.
        KeyboardUtils.registerSoftInputChangedListener(window, onkeyboardStateChangeListener)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Stacking from the end keeps a short chat against the bottom of the list, next to the
        // input.
        layoutManager.setStackFromEnd(true)
        mainMsgList!!.setLayoutManager(layoutManager)
        // messageAdapter is non-null here only because every branch above assigned it.
        messageAdapter!!.listener = MessageClickListener(this)
        mainMsgList!!.setAdapter(messageAdapter)
        // 添加监听
        inputEditText!!.requestFocus()
        inputEditText!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) toggleSuggest(false)
        }
        inputEditText!!.setOnClickListener(this)
        inputEditText!!.addTextChangedListener(InputTextWatcher(this))
        premiumButton.setOnClickListener(this)
        sendButton!!.setOnClickListener(this)
        backButton.setOnClickListener(this)
        sampleButton!!.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        // The send button's starting state follows the prefilled text: an empty input starts
        // disabled with the grey icon, and a prefilled sample starts enabled.
        if (inputEditText!!.getText().toString() == "") {
            sendButton!!.setClickable(false)
            sendButton!!.setImageResource(R.drawable.ic_chat_ai_unable_send)
        } else {
            sendButton!!.setImageResource(R.drawable.ic_chat_ai_able_send)
            sendButton!!.setClickable(true)
        }
        if (sourceType == "expert_fragment") {
            // suggestExpanded is still false at this point, so an expert chat opens with the panel
            // collapsed.
            toggleSuggest(suggestExpanded)
        }
        // Fallback for a record id whose full record could not be loaded: the raw messages are
        // read instead and also flagged as record messages.
        if (chatRecord == null) {
            val recordId = intent.getStringExtra("main_record")
            if (recordId != null) {
                messages.clear()
                messages.addAll(MessageRecordUtils.loadMessages(recordId))
                for (i in messages.indices) {
                    messages[i].setRecord(true)
                }
                messageAdapter!!.notifyItemChanged(0, messages.size - 1)
                // Reusing the record id as sessionId makes new uploads continue the saved
                // conversation instead of the random UUID.
                sessionId = recordId
            }
        }
        if (this.recordId != null) {
            messageAdapter!!.notifyDataSetChanged()
            sessionId = this.recordId!!
        }
        // 关于分享
        val shareId = intent.getStringExtra("share_id")
        if (shareId != null) {
            // Runs after 500 ms, which gives the list time to be laid out, because the image is
            // measured against its width.
            handler!!.postDelayed({ shareChatAsImage() }, 500)
        }

    }

    /**
     * 添加一条消息到列表并滚动到底部
     *
     * @param message
     */
    fun addMessage(message: Message) {
        // The list is shared with the adapter, so the insert notification must follow the add for
        // the new row to appear.
        messages.add(message)
        messageAdapter!!.notifyItemInserted(messages.size - 1)
        mainMsgList!!.scrollToPosition(messages.size - 1)
    }

    /**
     * Sets up the expert layout: it shows the expert header and suggestion toggle, creates the
     * adapter in its expert mode and, outside history entry, posts the expert's greeting. It is
     * called before onCreate attaches the adapter to the list, which is why the greeting is added
     * to messages with no notify call.
     */
    fun setupExpertView() {
        val subject = findViewById<View>(text.messenger.sms.messaging.mms.R.id.tv_title)
        subject.setVisibility(View.GONE)
        suggestContainer!!.setVisibility(View.VISIBLE)
        val expertImage = findViewById<AppCompatImageView>(R.id.iv_expert)
        // Only these seven keys get a picture; any other key leaves the image view as the layout
        // defines it.
        when (expertKey) {
            "LanguageExpert" -> expertImage.setImageResource(R.drawable.img_language)
            "Interviewer" -> expertImage.setImageResource(R.drawable.img_interviewer)
            "Chef" -> expertImage.setImageResource(R.drawable.img_chef)
            "Astrologer" -> expertImage.setImageResource(R.drawable.img_astorloger)
            "Trainer" -> expertImage.setImageResource(R.drawable.img_trainer)
            "Developer" -> expertImage.setImageResource(R.drawable.img_develoer)
            "Doctor" -> expertImage.setImageResource(R.drawable.img_doctor)
            else -> {}
        }
        suggestList!!.setVisibility(View.GONE)
        suggestLayout!!.setVisibility(View.VISIBLE)
        sampleButton!!.setVisibility(View.GONE)
        messageAdapter = MessageAdapter(this, messages, true)
        suggestList!!.setVisibility(View.GONE)
        val layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        suggestList!!.setLayoutManager(layoutManager)
        val adapter = TaskEvents()
        // Picking a suggestion copies its text into the input and collapses the panel; it does not
        // send anything.
        adapter.listener = TaskEvents.SuggestClickListener { position ->
            inputEditText!!.setText(adapter.suggestions[position])
            suggestExpanded = false
            toggleSuggest(false)
        }
        suggestList!!.setAdapter(adapter)
        if (expertInfo != null) {
            adapter.suggestions = expertInfo!!.suggestions
            adapter.notifyItemChanged(0, adapter.suggestions.size - 1)
        }
        // History chats already hold their earlier greeting, so only new expert chats get a ROBOT
        // greeting, which is also uploaded and stored through sendMessage.
        if (sourceType!! != "history_activity") {
            val defaultMessage = Message(
                MessageType.ROBOT,
                UUID.randomUUID().toString(),
                expertInfo!!.greeting,
                System.currentTimeMillis()
            )
            messages.add(defaultMessage)
            sendMessage(defaultMessage, expertInfo)
        }
    }

    /**
     * Handles a failed reply request for the placeholder whose id is messageId, then always
     * re-enables the input, even when no placeholder matched.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestError(flag: NamedFlag, messageId: String?) {
        if (messages.size == 0) {
            return
        }
        val lastIndex = messages.size - 1
        var position = -1
        // The search runs from the newest message back to index 1; index 0 is never matched, so a
        // found position is at least 1 and position - 1 is a valid index.
        for (i in lastIndex downTo 1) {
            val m = messages[i]
            if (m.id != null && m.id == messageId) {
                position = i
                break
            }
        }

        if (position >= 0) {
            // An enabled flag means a network failure: the placeholder is removed and the user's
            // question before it is marked USER_NOT_NET. For example, with the placeholder at 5,
            // index 5 is removed and index 4 is marked.
            if (flag.enabled) {
                messages.removeAt(position)
                if (messages.size > position - 1) {
                    messages[position - 1].messageType = MessageType.USER_NOT_NET
                }
                Toast.makeText(
                    this,
                    R.string.msg_data_network_quest_failed,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Other failures turn the placeholder itself into an ERROR message showing the
                // flag's name. It gets a new id and time, so it is stored as a new entry through
                // sendMessage.
                val message = messages[position]
                message.messageType = MessageType.ERROR
                message.msg = flag.name
                message.id =
                    UUID.randomUUID().toString()
                message.sendDate = System.currentTimeMillis()
                sendMessage(message, expertInfo)
            }
            messageAdapter!!.notifyDataSetChanged()
            mainMsgList!!.scrollToPosition(position)
        }
        updateReminderText()
        inputEditText!!.setHint(R.string.input)
        // Unlocking the input here is what lets the next send pass the canSendMessage check in
        // onClick.
        canSendMessage = true
        inputEditText!!.setCursorVisible(true)
        inputEditText!!.setFocusable(true)
        inputEditText!!.setFocusableInTouchMode(true)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestSuccess(msg: String?, messageId: String?, pair: IntPair) {
        if (!TextUtils.isEmpty(msg)) {
            if (messages.size > 0) {
                for (i in messages.size - 1 downTo 1) {
                    val m = messages[i]
                    if (m.id != null && m.id == messageId) {
                        m.messageType = MessageType.ROBOT
                        m.msg = msg
                        // The reply gets pair.height as its token count, and the message before
                        // it, the user's question, gets pair.width minus the tokens of messages 1
                        // to prevIndex - 1.
                        m.token = pair.height
                        m.sendDate = System.currentTimeMillis()
                        val prevIndex = i - 1
                        if (messages != null) {
                            var sum = 0
                            if (prevIndex == 1) {
                                messages[prevIndex].token = pair.width - sum
                            } else {
                                //从第一个消息开始，至其上一个消息均算在上一个消息内。
                                for (j in 1..<prevIndex) {
                                    sum += messages[j].token
                                }
                                messages[prevIndex].token = pair.width - sum
                            }
                        }

                        messageAdapter!!.notifyDataSetChanged()
                        mainMsgList!!.scrollToPosition(messages.size - 1)
                        sendMessage(m, expertInfo)
                        val global = chatPrefs
                        // The free count defaults to 3 when unset and drops by one per successful
                        // reply while above zero, so 3 becomes 2; at zero nothing is written.
                        val count = global.getInt(this, 3, "count_message_send_free")
                        val sent = global.getInt(this, 0, "day_message_send")
                        if (count > 0) {
                            global.putInt(this, sent, "day_message_send")
                            global.putInt(this, count - 1, "count_message_send_free")
                        }
                        break
                    }
                }
            }
        }
        updateReminderText()
        inputEditText!!.setHint(R.string.input)
        canSendMessage = true
        inputEditText!!.setCursorVisible(true)
        inputEditText!!.setFocusable(true)
        inputEditText!!.setFocusableInTouchMode(true)
    }

    /**
     * 改变suggest状态
     *
     * @param suggestExpanded
     */
    fun toggleSuggest(suggestExpanded: Boolean) {
        // The suggestion list and the message list are never shown together, and the toggle icon
        // shows which of the two is open.
        if (suggestExpanded) {
            expandIcon!!.setImageResource(R.drawable.ic_expert_go)
            suggestList!!.setVisibility(View.VISIBLE)
            mainMsgList!!.setVisibility(View.GONE)
        } else {
            expandIcon!!.setImageResource(R.drawable.ic_expert_close)
            suggestList!!.setVisibility(View.GONE)
            mainMsgList!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Method to update the remianed times of message
     */
    fun updateReminderText() {
        // Reads the free count through chatPrefs to choose the message, but the number shown is
        // read again straight from the "main" SharedPreferences with a default of 3. For example,
        // a stored 2 shows the plural text for 2, and a count of 0 or less shows the
        // no-free-messages string.
        val prefs =
            chatPrefs
        //查看注册用户是否还有额度
        val prenCount = prefs.getInt(this, 3, "count_message_send_free")
        if (prenCount > 0) {
            //获取SP中的数据
            val sp = getSharedPreferences("main", MODE_PRIVATE)
            var restTimes = 3
            if (sp != null) {
                restTimes = sp.getInt("count_message_send_free", 3)
            }
            //更新UI
            val reminderText = resources.getQuantityString(
                R.plurals.member_reminder_plurals_content,
                restTimes,
                restTimes
            )
            this.reminderText!!.setText(reminderText)
        } else {
            //会员没有剩余次数,更新UI
            reminderText!!.setText(R.string.member_reminder_no_free_messages_left)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recent messages held by the presenter are cleared when the screen goes away.
        getPresenter().clearRecentMessages()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the input closes the suggestion panel and resets its saved state, so the
            // next toggle tap opens it again.
            text.messenger.sms.messaging.mms.R.id.et_input -> {
                toggleSuggest(false)
                suggestExpanded = false
            }

            R.id.ll_suggest -> {
                suggestExpanded = !suggestExpanded
                toggleSuggest(suggestExpanded)
            }

            R.id.iv_chat_back -> {
                this.finish()
            }

            // Samples can be picked only while no reply is pending; the chosen result comes back
            // through onActivityResult.
            R.id.iv_chat_sample -> if (canSendMessage) {
                //打点
                Analytics.getInstance().sendEvent(
                    "CLK_Suggestion", Analytics.Params.of("MainPage")
                )
                startActivityForResult(Intent(this, SampleActivity::class.java), 0x100)
            } else {
                Toast.makeText(
                    this, resources.getString(R.string.robot_replay), Toast.LENGTH_SHORT
                ).show()
            }

            R.id.iv_chat_share ->                 //裁剪成长图并调起分享dialog
                shareChatAsImage()

            // The send event is logged with the message count before any check, so rejected taps
            // are counted too.
            R.id.btn_send -> {
                val analytics = Analytics.getInstance()
                val param = HashMap<String, Any>()
                param["count"] = messages.size
                analytics.sendEvent("CLK_SendMsg", param)
                //发送按钮逻辑
                //查看输入字
                val msg = inputEditText!!.getText().toString()
                // Inputs longer than 3000 characters are rejected before the other checks, and the
                // input text is kept so it can be shortened.
                if (msg.length > 3000) {
                    Toast.makeText(this, R.string.msg_input_text_too_many, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(
                        this,
                        R.string.msg_input_text_can_not_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!canSendMessage) {
                    Toast.makeText(this, R.string.robot_replay, Toast.LENGTH_SHORT).show()
                } else if (!LicenseManager.getInstance().isPro() &&
                    chatPrefs.getInt(this, 3, "count_message_send_free") <= 0
                ) {
                    // The license library's check (inlined with its init guard in the first commit): no
                    // free message left without a pro license leads to the upgrade page.
                    val provider = LicenseManager.configProvider
                        ?: throw IllegalArgumentException("You must call init method first!")
                    startActivity(Intent(this, provider.getLicenseUpgradeActivity()))
                } else {
                    // The question joins the list, and the pending reply after it asks the server;
                    // onRequestSuccess/onRequestError fill it in and unlock the input.
                    inputEditText!!.setText("")
                    // The question is added and uploaded first, then the PARSING placeholder. The
                    // reply callbacks search for the placeholder's id and write into the message
                    // before it, so this order matters.
                    val question = Message(MessageType.SELF, UUID.randomUUID().toString(), msg, System.currentTimeMillis())
                    addMessage(question)
                    sendMessage(question, expertInfo)
                    val pending = Message(MessageType.PARSING, UUID.randomUUID().toString(), "", System.currentTimeMillis())
                    addMessage(pending)
                    // The input locks only after both messages are queued; the locks stay until
                    // one of the request callbacks resets them.
                    canSendMessage = false
                    inputEditText!!.setHint(R.string.robot_replay)
                    inputEditText!!.setCursorVisible(false)
                    sendMessage(pending, expertInfo)
                }
            }

            R.id.btn_to_premium -> {
                // The license library's upgrade-page lookup, inlined with its init guard.
                val provider = LicenseManager.configProvider
                    ?: throw IllegalArgumentException("You must call init method first!")
                // Throws if LicenseManager was not initialised, because configProvider is null
                // then.
                startActivity(Intent(this, provider.getLicenseUpgradeActivity()))
            }
        }
    }

    /**
     * False from a send until a reply callback; while false, both sending and opening samples show
     * a wait toast.
     */
    var canSendMessage = true
    var suggestExpanded = false
    var handler: Handler? = null
    var chatRecord: RecordInfo? = null
    var messageAdapter: MessageAdapter? = null
    var chatHelper: RewardedAdController? = null
    /**
     * The same list object is handed to every MessageAdapter built above, so changes here show in
     * the list only after the matching notify call.
     */
    val messages = ArrayList<Message>()
    /**
     * Set only from the "main_record" extra; when non-null it becomes the sessionId at the end of
     * onCreate.
     */
    var recordId: String? = null


    /**
     * Carries this activity and a text into an ActionDispatcher callback; no members of its own
     * are declared here.
     */
    class ActivityCallback(val activity: ChatAndMessageActivity, val text: String?) :
        ActionDispatcher.Callback

    // 抽离到app缓存文件的方法
    fun shareChatAsImage() {
        val listRes = mainMsgList!!
        val adapter = listRes.adapter
        var bitmap: Bitmap? = null

        if (adapter != null) {
            val itemCount = adapter.itemCount
            var totalHeight = 0
            val bitmapPaint = Paint()

            // 设置缓存大小
            val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
            val bitmapCache: LruCache<String, Bitmap> = LruCache(cacheSize)

            // 遍历每个item，并绘制到Bitmap上
            for (i in 0 until itemCount) {
                val viewHolder = adapter.createViewHolder(
                    listRes, adapter.getItemViewType(i)
                )
                adapter.onBindViewHolder(viewHolder, i)
                viewHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        listRes.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                viewHolder.itemView.layout(
                    0,
                    0,
                    viewHolder.itemView.measuredWidth,
                    viewHolder.itemView.measuredHeight
                )
                viewHolder.itemView.isDrawingCacheEnabled = true
                viewHolder.itemView.buildDrawingCache()
                val drawingCache: Bitmap? = viewHolder.itemView.drawingCache
                if (drawingCache != null) {
                    // Snapshots are keyed by position, so the drawing pass below can stack them in
                    // list order.
                    bitmapCache.put(i.toString(), drawingCache)
                }
                totalHeight += viewHolder.itemView.measuredHeight
            }

            // A total height of zero, for example an empty list, cannot make a bitmap, so the
            // share stops with an error toast.
            if (totalHeight <= 0) {
                Toast.makeText(this, R.string.error_share, Toast.LENGTH_SHORT).show()
                return
            }
            bitmap = Bitmap.createBitmap(
                listRes.measuredWidth, totalHeight, Bitmap.Config.ARGB_8888
            )
            val bigCanvas = Canvas(bitmap!!)

            // 设置背景色
            val bgDrawable = listRes.background
            // Only a plain colour background is copied; any other background leaves the image
            // transparent behind the items.
            if (bgDrawable is ColorDrawable) {
                val bgColor = bgDrawable.color
                bigCanvas.drawColor(bgColor)
            }

            var top = 0
            for (i in 0 until itemCount) {
                val bmp = bitmapCache.get(i.toString())
                if (bmp != null) {
                    bigCanvas.drawBitmap(bmp, 0f, top.toFloat(), bitmapPaint)
                    top += bmp.height
                    // Each snapshot is recycled right after it is drawn, so it is usable only
                    // once.
                    bmp.recycle()
                }
            }
        }

        // 写入文件并弹出分享Dialog
        var file: File? = null
        // External cache first, internal cache if that is missing; the file always goes to
        // temp/share_bitmap.png, so each share overwrites the last one.
        var cachePath = getExternalCacheDir()
        if (cachePath == null) {
            cachePath = cacheDir
        }
        if (cachePath != null) {
            val shareCacheFile = File(
                StringBuilder().append(cachePath.getAbsolutePath()).append(File.separator).append("temp").toString()
            )
            if (!shareCacheFile.exists() && !shareCacheFile.mkdirs()) {
                Log.e(
                    "FileHelper",
                    "saveShareBitmap error: fail to create directory"
                )
            } else {
                file = File(shareCacheFile, "share_bitmap.png")
                try {
                    FileOutputStream(file).use { out ->
                        bitmap!!.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    }
                } catch (e: FileNotFoundException) {
                    // A file that cannot be opened resets file to null, which leads to the error
                    // toast below instead of the dialog.
                    file = null
                    Log.e("FileHelper", "saveShareBitmap error: " + e.message)
                }
            }
        }

        if (file == null) {
            Toast.makeText(this, R.string.error_share, Toast.LENGTH_SHORT).show()
            return
        }

        val screenshotDialog: Fragment = ScreenshotDialogFragment()
        val arguments = Bundle()
        // The dialog gets the file path, not the bitmap itself, under the "bitmap" argument.
        arguments.putString("bitmap", file.getAbsolutePath())
        screenshotDialog.setArguments(arguments)
        handler!!.postDelayed({
            (screenshotDialog as ScreenshotDialogFragment).showSafely(this, "ScreenshotDialogFragment")
        },
            500
        )
    }

    /**
     * 发送消息接口
     */
    fun sendMessage(message: Message, expertInfo: ExpertInfo?) {
        // Every message that passes through here is uploaded under the current sessionId with the
        // chosen expert, or null, and then added to the presenter's history. This covers
        // questions, placeholders, greetings, replies and error messages.
        getPresenter().uploadMessage(message, sessionId, expertInfo)
        getPresenter().addToHistory(message)
    }

    /**
     * 接收的工厂方法
     */
    companion object {
        /** The "main" preferences the free-message counter lives in (ChatPresenter, RewardedAdController). */
        val chatPrefs = PrefStore("main")
        @JvmField
        val log: ThLogger =
            ThLogger.forClass(
                ChatAndMessageActivity::class.java
            )

        @JvmStatic
        fun startFromHistory(activity: FragmentActivity, recordId: String?) {
            // Opens a saved chat; the empty sample keeps the source type readable in onCreate,
            // which also leaves the input empty.
            val intent = Intent(activity, ChatAndMessageActivity::class.java)
            intent.putExtra("main_record", recordId)
            intent.putExtra("main_sample", "")
            intent.putExtra("main_source_type", "history_activity")
            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }

        @JvmStatic
        fun startFromSample(
            activity: FragmentActivity, sample: String?, sourceType: String?, pageTitle: String?
        ) {
            // The source type chooses the setup in onCreate; a null sample drops it, giving the
            // plain setup with pageTitle as the title when it is non-empty.
            val intent = Intent(activity, ChatAndMessageActivity::class.java)
            intent.putExtra("main_sample", sample)
            intent.putExtra("main_source_type", sourceType)
            intent.putExtra("display_name", pageTitle)
            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }
}
