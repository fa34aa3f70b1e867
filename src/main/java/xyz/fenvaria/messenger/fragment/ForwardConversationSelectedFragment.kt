/*
 * Reuses the conversation list screen as a picker for where to forward a message. onCreateView
 * inflates a forward layout, may color the navigation bar, and then initView sets up and loads the
 * inherited list, removes swipe menus and hides the tabs. When the list has an adapter, the
 * forward listener is handed to it, so taps and the close icon reach the constructor's listener.
 */
package xyz.fenvaria.messenger.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import config.ConfigHolder
import com.welvelix.common.util.AppUtils
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.R.id as ViewIds
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

@Suppress("PrivatePropertyName", "DEPRECATION", "MemberVisibilityCanBePrivate")
class ForwardConversationSelectedFragment(private val messageForwardClickedListener: MessageForwardClickedListener) : ConversationListFragment() {
    private var vTopBar: View? = null
    private var ivForwardConversationSelectClose: ImageView? = null
    private var tvTitle: TextView? = null
    override fun getTopBar(): View? {
        return vTopBar
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * rootView is inherited and must be set before initView, which reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_forward_select_conversation, container, false)
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        // The navigation bar color is set only when the setting asks for it and an activity is
        // attached.
        if (Settings.needShowNavigationColor) {
            val activity: Activity? = activity
            if (activity != null) {
                AppUtils.setNavigationBarColor(activity.window, ContextCompat.getColor(activity, R.color.top_bar_bg_primary))
            }
        }

        initView()
        return rootView!!
    }

    /**
     * The inherited recycler manager is set up and starts loading before this class changes the
     * list's swipe menu and tabs.
     */
    private fun initView() {
        recyclerManager.setupViews()
        recyclerManager.loadConversations()
        ivForwardConversationSelectClose = rootView?.findViewById(ViewIds.iv_forward_select_conversation_close)
        ivForwardConversationSelectClose?.setOnClickListener {
            messageForwardClickedListener.onClose()
        }
        // Removes the swipe menu creator so rows show no swipe actions in this picker.
        recyclerView.setSwipeMenuCreator(null)
        recyclerManager.isTabNeedVisibility(false)
        vTopBar = rootView?.findViewById(ViewIds.rl_forward_select_conversation_toolbar)
        tvTitle= rootView?.findViewById(ViewIds.tv_forward_select_conversation_title)
    }
    /**
     * Runs the parent's setup first, then gives the adapter this picker's listener only if the
     * list already has an adapter.
     */
    override fun initForwardListener() {
        super.initForwardListener()
        if (recyclerView.adapter != null) {
            val conversationListAdapter = recyclerManager.adapter
            conversationListAdapter?.setMessageForwardClickedListener(messageForwardClickedListener)
        }
    }

    /**
     * Unlike the contact picker, this also paints the toolbar background with the given color,
     * then tints the close icon and title white.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        vTopBar?.setBackgroundColor(color)
        ivForwardConversationSelectClose?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
    }

}
