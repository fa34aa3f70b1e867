/*
 * Shows a preview of one sent and one received message bubble, styled by a conversation's or the
 * global theme background. On start it resolves a ConversationTopicBackgroundInfo into
 * mViewUpdateData. It tries the shared data manager first, then the conversation's own background
 * when a conversation id was passed, then the global background. updateView then applies
 * timestamps, colors, bubble shape and opacity, font size and the background image. Callers can
 * push data directly through setViewDataAndUpdateView, and an EventBus subscription clears the
 * image when a default background is chosen.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.background.ConversationBackgroundHelper
import com.bumptech.glide.Glide
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import events.ConversationBackgroundEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.util.DensityUtil
import xyz.fenvaria.messenger.shared.util.DrawableUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView

class MessageListPreviewFragment : Fragment() {

    private var rootView: View? = null
    private var sendView: View? = null
    private var sendTimestamp: TextView? = null
    private var receivedView: View? = null
    private var receivedTimestamp: TextView? = null
    /**
     * Resolved theme data that every update step reads. Null means nothing is resolved yet, which
     * makes onStart reload it and makes the color, opacity and background-image steps do nothing.
     * onStop and onDestroyView null it so the next start re-resolves it.
     */
    private var mViewUpdateData: ConversationTopicBackgroundInfo? = null
    private var ivPreviewBg: AppCompatImageView? = null
    /**
     * -1L, the argument default, selects the global path in initializeViewData. Any other value,
     * including null when the fragment has no arguments, takes the conversation path, whose lookup
     * then yields null and falls back to global.
     */
    private var mConversationId: Long? = -1L
    /**
     * Assigned in onCreateView, so initializeViewData must not run before it; onStart ordering
     * guarantees this.
     */
    private lateinit var dataManager: ConversationBackgroundSettingDataManager


    /**
     * Gives default view model creation empty extras, so no fragment arguments or saved state
     * reach view models built through the default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so events arrive only while this view exists
        // and each view lifecycle registers once.
        EventBus.getDefault().register(this)
        rootView = inflater.inflate(R.layout.fragment_preview_message, container, false)

        val rlPreviewContainer = rootView?.findViewById<View>(R.id.rl_preview_container)
        // Only when newInstance was called with needAdjustHeight = true; missing arguments read as
        // false and keep the layout's own height.
        if (arguments?.getBoolean(EXTRA_NEED_ADJUST_HEIGHT, false) == true){
            setViewHeight(rlPreviewContainer)
        }

        mConversationId = arguments?.getLong(EXTRA_CONVERSATION_ID, -1L)
        dataManager = ConversationBackgroundSettingDataManager.getInstance()

        // Must follow the inflate above because it looks up children of rootView.
        initView()
        return rootView
    }


    private fun initView() {
        receivedTimestamp = rootView?.findViewById(R.id.receive_timestamp)
        sendTimestamp = rootView?.findViewById(R.id.send_timestamp)
        receivedView = rootView?.findViewById(R.id.receive_message_holder)
        sendView = rootView?.findViewById(R.id.send_message_holder)
        ivPreviewBg = rootView?.findViewById(R.id.iv_preview_bg)
    }


    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewUpdateData = null
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        // Reloads only when nothing is cached. Because onStop clears the cache, every return to
        // the started state re-reads settings that may have changed elsewhere. Data pushed through
        // setViewDataAndUpdateView while stopped is kept instead.
        if (mViewUpdateData == null) {
            initializeViewData()
        }
    }


    override fun onStop() {
        super.onStop()
        mViewUpdateData = null
    }

    private fun initializeViewData() {
        if (mConversationId != -1L) {
            initializeConversationData()
        } else {
            initializeGlobalData()
        }
    }

    private fun initializeGlobalData() {
        // Runs synchronously on the main thread. The manager's value wins, else the global
        // background; the result may be null, and updateView still runs and applies round bubbles
        // and timestamp visibility.
        mViewUpdateData = dataManager.getTopicBackgroundInfo() ?: getGlobalBackgroundData()
        updateView()
    }

    private fun initializeConversationData() {
        // Lookup order is manager, then this conversation, then global; the first non-null result
        // wins.
        lifecycleScope.launch(Dispatchers.IO) { // 后台查询，避免阻塞主线程
            var result = dataManager.getTopicBackgroundInfo()
            if (result == null) {
                result = getConversationBackgroundData()
                if (result == null) {
                    // 读全局
                    result = getGlobalBackgroundData()
                }

            }
            // Stored on the IO thread, but views are touched only inside the Main switch below. If
            // lifecycleScope is cancelled with the lifecycle, the update block does not run.
            mViewUpdateData = result
            // 查完后切回主线程更新UI
            withContext(Dispatchers.Main) {
                updateView()
            }
        }
    }

    /**
     * Returns null when there is no id or DataSource finds no conversation; otherwise returns
     * whatever the helper loads for that conversation, which may also be null.
     */
    private suspend fun getConversationBackgroundData(): ConversationTopicBackgroundInfo? {
        mConversationId?.let { id ->
            return DataSource.getConversation(rootView!!.context, id)?.let { conv ->
                // 读取该会话的主题背景
                ConversationBackgroundHelper.loadTopicBackgroundInfo(rootView!!.context, conv)
            }
        }
        return null
    }

    // 读取“全局主题背景”
    private fun getGlobalBackgroundData(): ConversationTopicBackgroundInfo? {
        // Null when the view has not been created, since the context comes from rootView.
        return rootView?.let {
            ConversationBackgroundHelper.loadGlobalBackgroundInfo(it.context)
        }
    }

    /**
     * Delivered on the main thread. Only default-background events act, by removing the preview
     * image; other events are ignored and mViewUpdateData is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onUpdateConversationBackground(event: ConversationBackgroundEvent) {
        if (event.isDefaultBackground) {
            ivPreviewBg?.setImageDrawable(null)

        }

    }


    /**
     * Replaces the cached data and redraws at once. Passing null resets bubbles to the round
     * drawables but leaves earlier colors and background image in place, because those steps skip
     * on null.
     */
    fun setViewDataAndUpdateView(viewUpdateData: ConversationTopicBackgroundInfo?) {
        mViewUpdateData = viewUpdateData
        updateView()
    }


    /**
     * updateConversationBg runs last because it restyles the timestamps whose visibility
     * updateTimestampView set first.
     */
    fun updateView() {
        updateTimestampView()
        updateColorView()
        updateBubbleStyleView()
        updateFontSizeView()
        updateConversationBg()
    }

    private fun updateFontSizeView() {
        val textViewMyMessage = rootView?.findViewById<EmojiableTextView>(R.id.message)
        val textViewMessage = rootView?.findViewById<EmojiableTextView>(R.id.receive_message)
        // Font size comes from Settings.largeFont for both messages, whatever the theme data
        // holds.
        textViewMyMessage?.setTextSize(Settings.largeFont)
        textViewMessage?.setTextSize(Settings.largeFont)
    }

    private fun updateConversationBg() {
        // Stops before the Glide calls below when the fragment is detached or its activity is
        // finishing or destroyed.
        if (activity == null) {
            return
        }
        activity?.run {
            if (isFinishing || isDestroyed) {
                return
            }
        }

        mViewUpdateData?.let {
            // With a conversation background, the helper draws it into ivPreviewBg and the
            // timestamps get the pill style, with a margin chosen by bubble type. Without one,
            // Glide clears the image view and the timestamps revert to plain text.
            if (it.conversationBackgroundInfo != null) {
                ConversationBackgroundHelper.applyBackground(
                    rootView!!.context,
                    ivPreviewBg,
                    it
                )
                val type = it.conversationBubbleBackgroundInfo?.bubbleType
                updateTimestampViewUi(type)
            } else {
                Glide.with(rootView!!.context).clear(ivPreviewBg!!)
                clearTimestampUiView()

            }
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateBubbleStyleView() {
        // The bubbleType string is mapped through BubbleTheme.fromValue. SQUARE and CIRCLE get
        // their own drawables (CIRCLE uses one drawable for both sides); null data, a null type or
        // any other value falls back to the round drawables.
        when (mViewUpdateData?.conversationBubbleBackgroundInfo?.bubbleType?.let { BubbleTheme.fromValue(it) }) {
            BubbleTheme.SQUARE -> {
                receivedView?.let {
                    it.background = rootView!!.context.getDrawable(
                        R.drawable.message_square_received_background
                    )
                }
                sendView?.let {
                    it.background =
                        rootView!!.context.getDrawable(R.drawable.message_square_sent_background)
                }
            }

            BubbleTheme.CIRCLE -> {
                receivedView?.let {
                    it.background = rootView!!.context.getDrawable(R.drawable.message_circle_background)
                }
                sendView?.let {
                    it.background = rootView!!.context.getDrawable(R.drawable.message_circle_background)
                }
            }
            else -> {
                receivedView?.let {
                    it.background =
                        rootView!!.context.getDrawable(R.drawable.message_round_received_background)
                }
                sendView?.let {
                    it.background =
                        rootView!!.context.getDrawable(R.drawable.message_round_sent_background)
                }
            }
        }
        // Runs after the shape drawables are set, handing each bubble view and bubbleOpacity to
        // DrawableUtils; skipped when no bubble info exists.
        mViewUpdateData?.conversationBubbleBackgroundInfo?.let {
            receivedView?.let { it1 ->
                DrawableUtils.setDrawableAlpha(
                    it1,
                    it.bubbleOpacity
                )
            }
            sendView?.let { it1 -> DrawableUtils.setDrawableAlpha(it1, it.bubbleOpacity) }
        }
    }

    private fun updateTimestampView() {
        // GONE rather than INVISIBLE, so hidden timestamps take no space in the preview.
        receivedTimestamp?.setVisibility(if (Settings.timestampEveryMessage) View.VISIBLE else View.GONE)
        sendTimestamp?.setVisibility(if (Settings.timestampEveryMessage) View.VISIBLE else View.GONE)
    }

    private fun updateTimestampViewUi(bubbleType: String?) {

        // Parsed once and shared by both timestamps.
        val parseColor = Color.parseColor("#BFFFFFFF")

        // setPadding takes pixels, so the 10, 2 and 4 values go through DensityUtil.toPx first.
        val paddingHorizontalPx = DensityUtil.toPx(rootView?.context, 10)
        val paddingTopPx = DensityUtil.toPx(rootView?.context, 2)
        val paddingBottomPx = DensityUtil.toPx(rootView?.context, 4)
        receivedTimestamp?.setTextColor(parseColor)
        receivedTimestamp?.setPadding(
            paddingHorizontalPx,
            paddingTopPx,
            paddingHorizontalPx,
            paddingBottomPx
        )
        receivedTimestamp?.setBackgroundResource(R.drawable.shape_message_item_timestamp_bg)
        sendTimestamp?.setTextColor(parseColor)
        sendTimestamp?.setPadding(
            paddingHorizontalPx,
            paddingTopPx,
            paddingHorizontalPx,
            paddingBottomPx
        )
        sendTimestamp?.setBackgroundResource(R.drawable.shape_message_item_timestamp_bg)


        // Compares the raw string to BubbleTheme.ROUNDED.value. ROUNDED gets a 0 dp top margin;
        // every other type, including null, gets 4 dp.
        when (bubbleType) {
            BubbleTheme.ROUNDED.value -> {
                sendTimestamp?.let { setMarginTopForView(it, 0) }
                receivedTimestamp?.let { setMarginTopForView(it, 0) }

            }
            else -> {
                sendTimestamp?.let { setMarginTopForView(it, 4) }
                receivedTimestamp?.let { setMarginTopForView(it, 4) }

            }

        }


    }

    /**
     * Reverses the text color, padding and background that updateTimestampViewUi sets, using the
     * quick_popup_input color.
     */
    private fun clearTimestampUiView() {

        receivedTimestamp?.setTextColor(
            ContextCompat.getColor(
                rootView!!.context,
                R.color.quick_popup_input
            )
        )
        receivedTimestamp?.setPadding(
            0,
            0,
            0,
            0
        )
        receivedTimestamp?.setBackground(null)


        sendTimestamp?.setTextColor(
            ContextCompat.getColor(
                rootView!!.context,
                R.color.quick_popup_input
            )
        )
        sendTimestamp?.setPadding(
            0,
            0,
            0,
            0
        )
        sendTimestamp?.setBackground(null)

    }

    private fun updateColorView() {


        // Only the first entry of each color list is used. An empty list throws
        // IndexOutOfBoundsException, and a string Color.parseColor cannot read throws
        // IllegalArgumentException. Tinting the view, not its drawable, lets the tint survive the
        // background swap that updateBubbleStyleView performs afterward.
        mViewUpdateData?.conversationBubbleBackgroundInfo?.let {

            sendView?.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    it.bubbleSendColor[0]
                )
            )
            receivedView?.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    it.bubbleReceiveColor[0]
                )
            )
            val textViewMyMessage: TextView? = rootView?.findViewById<EmojiableTextView>(R.id.message)
            val textViewMessage: TextView? = rootView?.findViewById<EmojiableTextView>(R.id.receive_message)
            textViewMyMessage?.setTextColor(Color.parseColor(it.bubbleSendTextColor[0]))
            textViewMessage?.setTextColor(Color.parseColor(it.bubbleReceiveTextColor[0]))
        }


    }

    /**
     * Targets 32% of the screen height, for example 2400 px giving 768 px. The height is written
     * only when that plus DensityUtil.toDp(context, PREVIEW_FRAGMENT_OTHER_VIEW_HEIGHT) fits
     * within the screen height.
     */
    private fun setViewHeight(v: View?){
        val screenHeight = resources.displayMetrics.heightPixels
        val scaleHeight = (screenHeight * 0.32).toInt()
        var layoutParams: ViewGroup.LayoutParams? = null
        val supportHeight = scaleHeight + DensityUtil.toDp(v?.context, PREVIEW_FRAGMENT_OTHER_VIEW_HEIGHT)
        if(supportHeight <= screenHeight){
            layoutParams = v?.layoutParams
            layoutParams?.height = scaleHeight
        }

    }

    private fun isScreenShort(context: Context?): Boolean {
        // 获取屏幕尺寸
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // 高度（px）
        val height = size.y

        // 高度低于1600像素视为短屏
        return height < 1600
    }

    /**
     * For example, 4 on a display with density 2.0 gives 8 px; 0 always gives 0.
     */
    private fun setMarginTopForView(view: View, marginTopDp: Int) {
        // 1. 将dp转换为px（LayoutParams参数必须用px）
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTopDp.toFloat(), view.context.resources.displayMetrics).toInt()
        // 2. 获取目标View的布局参数（判断是否支持MarginLayoutParams）
        val layoutParams = view.layoutParams
        // Views whose parent gives non-margin layout params are left unchanged without error.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // 3. 修改上边距
            layoutParams.topMargin = px
            // 4. 把修改后的布局参数重新设置给View，让改变生效
            view.layoutParams = layoutParams
        }
    }


    companion object {
        /**
         * Keys read back in onCreateView. The newInstance defaults (-1L and false) select the
         * global theme and keep the layout height.
         */
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_NEED_ADJUST_HEIGHT = "need_adjust_height"
        /**
         * Added, after DensityUtil.toDp, to the 32% target in setViewHeight to decide whether the
         * adjusted height fits.
         */
        const val PREVIEW_FRAGMENT_OTHER_VIEW_HEIGHT = 500

        fun newInstance(
            conversationId: Long = -1L,
            needAdjustHeight: Boolean = false
        ): MessageListPreviewFragment {
            // Values go into the arguments bundle rather than constructor parameters, because the
            // framework keeps fragment arguments when it recreates the fragment.
            val fragment = MessageListPreviewFragment()
            val args = Bundle().apply {
                putLong(EXTRA_CONVERSATION_ID, conversationId)
                putBoolean(EXTRA_NEED_ADJUST_HEIGHT, needAdjustHeight)
            }
            fragment.arguments = args
            return fragment
        }

    }


}
