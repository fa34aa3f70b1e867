/*
 * Shows blocked conversations as a list filtered by a row of blacklist-type tabs, with a bottom
 * banner ad and ways to add entries to the blacklist. The view is built in onCreateView and
 * initView, which also subscribes the fragment to EventBus until onDestroyView. Tab clicks store
 * currentBlacklistType and call updateTabData, which reloads the list for that type. Adding an
 * entry goes from addBlacklist through a picker dialog to onPattenModelSelected. That step then
 * inserts a phone number, opens a contact picker or opens a conversation picker. After an insert,
 * the list and tabs reload.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics
import app.concurrent.AppContextHolder
import account.pro.ProStatusManager
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.navigation.NavigationView
import io.fotoapparat.routine.photo.b_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BlockActivity
import xyz.fenvaria.messenger.activity.ConversationBaseActivity
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.adapter.BlacklistTypeTabAdapter
import xyz.fenvaria.messenger.adapter.conversation.LeftAndRightItemDecoration
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.event.DeleteConversationEvent
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Extends the shared conversation list screen and receives tab clicks from
 * BlacklistTypeTabAdapter.
 */
class BlacklistConversationFragment : ConversationListFragment(),
    BlacklistTypeTabAdapter.OnBlacklistTabClickListener {

    private var addBtn: View? = null
    private var ivBlockAddButton: AppCompatImageView? = null
    private var vSelectAllConversation: View? = null
    private var ivSelectAllConversation: AppCompatImageView? = null

    private var tvEmpty: TextView? = null
    var blockTabRecyclerView: RecyclerView? = null
    var blacklistTypeTabAdapter: BlacklistTypeTabAdapter? = null
    var noButtonEmptyView: View? = null
    /**
     * Null means no type filter is applied, so updateTabData loads every blocked conversation;
     * otherwise it is the tab chosen last.
     */
    var currentBlacklistType: BlacklistType? = null
    /**
     * Holds the latest empty-view coroutine so that onUpdateEmptyViewStatus can cancel it before
     * starting the next one.
     */
    private var mLoadTabDataJob: Job? = null

    private var vTopBar: View? = null
    private var ivBack: AppCompatImageView? = null
    private var tvTitle: AppCompatTextView? = null

    private var mBottomAdsRootContainer: View? = null
    private var mBottomAdsContainer: FrameLayout? = null
    private var mBottomAdsPlaceHolder: View? = null
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Registration is paired with the unregister call in onDestroyView; EventBus throws if the
        // same subscriber registers twice without unregistering.
        EventBus.getDefault().register(this)
        // rootView must be set before initView runs, because several lookups in initView read the
        // field rather than the parameter.
        rootView = inflater.inflate(R.layout.fragment_blacklist_conversation, container, false)
        rootView?.context?.let {
            // The status bar is set to white when the view is created; onUpdateTopBarBgColor later
            // makes the toolbar icons and title white.
            ActivityUtils.setStatusBarColor(activity, it.getColor(R.color.white))
        }
        initView(rootView!!)
        return rootView
    }

    /**
     * Supplies empty creation extras, so view models made through the default factory get no
     * fragment arguments or saved state.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getTopBar(): View? {
        // Returns null until initView has finished, since vTopBar is only assigned at its end.
        return vTopBar
    }

    override fun onUpdateTopBarBgColor(themeColor: Int) {
        super.onUpdateTopBarBgColor(themeColor)
        // Runs after the base class recolours the bar, so the white icon and title tints below win
        // over anything the base applied.
        windowInsetHelper?.restoreAppearance()
        ivBack?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
        ivBlockAddButton?.setColorFilter(Color.WHITE)
    }

    private fun initTabRecyclerView() {
        blockTabRecyclerView = rootView?.findViewById(R.id.rv_blacklist_type_view)
        blockTabRecyclerView?.addItemDecoration(
            LeftAndRightItemDecoration(SizeUtils.dp2px(12f))
        )
        // An orientation of 0 is LinearLayoutManager.HORIZONTAL, so the type tabs scroll sideways;
        // each tab gets a 12dp side spacing from the decoration above.
        blockTabRecyclerView?.layoutManager = LinearLayoutManager(activity, 0, false)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.iv_blacklist_back)?.setOnClickListener {
            onBackButtonClick(this@BlacklistConversationFragment, it)
        }

        noButtonEmptyView = rootView.findViewById(R.id.rl_blacklist_empty_view)

        // The recycler manager's views are set up before the data load that happens later in this
        // method.
        recyclerManager.setupViews()
        ivBlockAddButton = rootView.findViewById(R.id.iv_block_add)
        vSelectAllConversation = rootView.findViewById(R.id.ll_conversation_select_all_container)
        ivSelectAllConversation = rootView.findViewById(R.id.iv_conversation_select_all)
        vSelectAllConversation?.setOnClickListener {
            onSelectAllClick(this, it)
        }
        ivBlockAddButton?.setOnClickListener { onAddBlacklistButtonClick(this, it) }
        addBtn = rootView.findViewById(R.id.ll_add_container)
        // The add bar takes the main colour from Settings once, at creation time; a later theme
        // change does not repaint it.
        addBtn!!.setBackgroundColor(Settings.getMainColorSet().color)
        addBtn!!.setOnClickListener {
            onAddBlacklistClick(this, it)
        }
        tvEmpty = rootView.findViewById(R.id.tv_empty)

        mBottomAdsPlaceHolder = rootView.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = rootView.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = rootView.findViewById(R.id.view_ad_bottom_root_container)

        // Hides the tab strip from the shared list, because this screen uses its own type-tab
        // RecyclerView.
        recyclerManager.isTabNeedVisibility(false)
        // These two fields are assigned before initFunRecyclerView and loadConversations are
        // called below.
        mFunRecyclerView = this@BlacklistConversationFragment.rootView
            ?.findViewById(R.id.rv_fun_list)
        recyclerContainer = this@BlacklistConversationFragment.rootView
            ?.findViewById(R.id.recycler_container)
        loadBottomAds()
        recyclerManager.loadConversations()
        initFunRecyclerView()
        initTabRecyclerView()
        vTopBar = rootView.findViewById(R.id.ll_blacklist_toolbar)
        ivBack = rootView.findViewById(R.id.iv_blacklist_back)
        tvTitle = rootView.findViewById(R.id.tv_blacklist_title)
    }

    private fun loadBottomAds() {
        // The banner event is reported on every load, before the decision to show or hide the ad.
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, "B_BlockMessage")
        mBottomAdsPlaceHolder?.setOnClickListener(this::onBottomAdsPlaceholderClick)
        val isPro = ProStatusManager.getInstance(AppContextHolder.appContext).isProActive()
        val canShowAds = b_2.d0()
        // A banner is requested only when pro is inactive and b_2.d0() returns true; in every
        // other case the whole ad area is hidden.
        if (!isPro && canShowAds) {
            loadAndShowBannerAdIfNeeded()
        } else {
            // Needs mBottomAdsRootContainer to be found in the layout, or the non-null assertion
            // throws.
            mBottomAdsRootContainer!!.visibility = View.GONE
            AdsManager.getInstance().notifyAdResult(
                AdType.Banner,
                "B_BlockMessage",
                "should_not_show"
            )
        }
    }

    private fun loadAndShowBannerAdIfNeeded() {
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            activity, mBottomAdsContainer,
            "B_BlockMessage",
            object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    // The ad area becomes visible only once an ad is actually shown, and the
                    // placeholder is then removed from the ad container.
                    mBottomAdsRootContainer!!.visibility = View.VISIBLE
                    mBottomAdsContainer?.removeView(mBottomAdsPlaceHolder)
                }

                override fun onAdFailedToShow() {
                    // A failure is only reported; the ad area keeps whatever visibility it already
                    // had.
                    AdsManager.getInstance().notifyAdResult(
                        AdType.Banner, "B_BlockMessage", "failed_to_show"
                    )
                }

                override fun getLocalExtraParameters(): MutableMap<*, *>? {
                    return null
                }

                override fun isCollapsible(): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Reloads the list for the current tab. With no type selected, it reads every blocked
     * conversation synchronously on the calling thread. With a type selected, it hands the work to
     * BlockedConversationLoader on the IO dispatcher. Both paths do nothing if the fragment is
     * detached.
     */
    fun updateTabData() {
        if (currentBlacklistType == null) {
            val blockedConversations =
                activity?.let { DataSource.getBlockedConversationsAsList(it)?.toMutableList() }
            blockedConversations?.let {
                // A null result from DataSource leaves the current list unchanged.
                recyclerManager.setConversations(blockedConversations)
            }
        } else {
            activity?.let {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = BlockedConversationLoader(it, this@BlacklistConversationFragment)
                )
            }
        }
    }

    /**
     * Called from onResume, so the type tabs are rebuilt each time the screen comes back to the
     * foreground.
     */
    private fun updateTabRecyclerView() {
        activity?.let {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = BlacklistTypeTabLoader(it, this@BlacklistConversationFragment)
            )
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun addBlacklist() {
        // The dialog lets the user pick how to add an entry, and its choice is passed to
        // onPattenModelSelected.
        val privateSelectDialog =
            PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Blacklist)
        privateSelectDialog.setListener { pattenModel -> onPattenModelSelected(this, pattenModel) }
        privateSelectDialog.showSafely(activity, PrivateSelectDialog::class.simpleName)
        Analytics.getInstance()
            .logEvent("ACT_ShowAddBlacklist", null)
    }

    fun cancelMultipleStatus() {
        recyclerManager.onCancelSelectClick()
    }

    override fun onResume() {
        super.onResume()
        // Scrolling is switched back on whenever the screen resumes.
        recyclerManager.canScroll(true)
        updateTabRecyclerView()
    }

    override fun onConversationContracted(viewHolder: ConversationViewHolder) {
        super.onConversationContracted(viewHolder)
        // When a conversation is collapsed, the mute-contacts drawer item is checked, if the host
        // has a navigation_view.
        val navigationView =
            (activity?.findViewById(R.id.navigation_view) as NavigationView?)
        val navigationMenu = navigationView?.menu
        val settings = navigationMenu?.findItem(R.id.drawer_mute_contacts)
        settings?.isChecked = true
    }

    /**
     * Always returns true, so back presses are consumed here. When the base class does not handle
     * one, the drawer selection and title are reset and control returns to the conversation list.
     * That path casts the host to MessengerActivity and so requires that host.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            val navigationView =
                (activity?.findViewById(R.id.navigation_view) as NavigationView?)
            val navigationMenu = navigationView?.menu
            val settings = navigationMenu?.findItem(R.id.drawer_conversation)
            settings?.isChecked = true
            activity?.setTitle(getString(R.string.app_title))
            (activity as MessengerActivity).displayConversations()
        }
        return true
    }

    override fun onUpdateEmptyViewStatus() {
        super.onUpdateEmptyViewStatus()
        // Does nothing when the fragment has no context, such as after it has been detached.
        val context = context ?: return
        // Cancelling first means only the newest EmptyViewStatusUpdater keeps running when updates
        // arrive in quick succession.
        mLoadTabDataJob?.cancel()
        mLoadTabDataJob = lifecycleScope.launch(
            Dispatchers.IO,
            block = EmptyViewStatusUpdater(
                context,
                this@BlacklistConversationFragment
            )
        )
    }

    override fun onBlacklistTabClick(blacklistType: BlacklistType?, position: Int) {
        // The type, including null for no filter, is stored before the reload reads it, and the
        // select-all check is cleared because the list contents change.
        this.currentBlacklistType = blacklistType
        updateTabData()
        ivSelectAllConversation?.isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteConversationEvent(event: DeleteConversationEvent?) {
        // Delivered on the main thread, so the empty view can be checked directly after any
        // conversation is deleted.
        recyclerManager.checkEmptyViewDisplay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters when the view is destroyed rather than the fragment, matching the
        // registration in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    override fun selectedConversation(selected: Boolean) {
        super.selectedConversation(selected)
        val activity = activity as? ConversationBaseActivity
        // Reports the number of selected conversations to the host activity, or 0 when there is no
        // adapter; hosts that are not ConversationBaseActivity get nothing.
        activity?.updateSelectAllConversationStatus(adapter?.selectedConversations?.size ?: 0)
    }

    private fun onBottomAdsPlaceholderClick(view: View) {
        // no op
    }

    /**
     * The select-all control and the add button swap places, so exactly one of them is visible.
     */
    fun showSelectAllConversation(show: Boolean) {
        vSelectAllConversation?.visibility = if (show) View.VISIBLE else View.GONE
        ivBlockAddButton?.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun switchSelectAllConversations(isSelected: Boolean) {
        // Does nothing when the adapter or its multi-select helper is null.
        recyclerManager.adapter?.multiHelper?.run {
            if (isSelected) {
                selectAll()
            } else {
                deselectAll()
            }
        }
    }

    val pageSource: String
        get() = arguments?.getString(EXTRA_SOURCE) ?: "unknown"

    companion object {
        private const val EXTRA_SOURCE = "source"
        /**
         * The source is stored in the arguments bundle so that it is kept when the fragment is
         * recreated; pageSource reads it back.
         */
        fun newInstance(source: String): BlacklistConversationFragment {
            val args = Bundle()
            args.putString(EXTRA_SOURCE, source)
            val fragment = BlacklistConversationFragment()
            fragment.arguments = args
            return fragment
        }

        private fun onAddBlacklistButtonClick(fragment: BlacklistConversationFragment, view: View) {
            fragment.addBlacklist()
            Analytics.getInstance()
                .logEvent("CLK_AddBlacklist", null)
        }


        /**
         * Toggles the select-all icon and then applies the new state to every row. For example, an
         * unselected icon becomes selected and selectAll is called. The icon view must exist, or
         * the assertions throw.
         */
        private fun onSelectAllClick(fragment: BlacklistConversationFragment, view: View) {
            fragment.ivSelectAllConversation?.isSelected =
                !fragment.ivSelectAllConversation?.isSelected!!
            val isSelected = fragment.ivSelectAllConversation?.isSelected!!
            fragment.switchSelectAllConversations(isSelected = isSelected)
        }

        /**
         * Adds a phone number to the blacklist and blocks its existing conversation. The non-null
         * assertions require an attached activity, a root view and a non-null number.
         */
        private fun addPhoneNumberToBlacklist(
            fragment: BlacklistConversationFragment,
            phoneNumber: String?
        ) {
            val activity = fragment.activity!!
            // A number already in the blacklist is rejected with a toast and an analytics reason,
            // and nothing is inserted.
            if (BlacklistUtils.isSameBlacklistPhoneNumber(activity, phoneNumber!!)) {
                ToastUtils.makeToast(
                    fragment.rootView!!.context,
                    fragment.rootView!!.context.getString(R.string.ever_blacklist)
                )
                Analytics.getInstance()
                    .logEvent(
                        "ACT_FailToAddPrivateContact",
                        hashMapOf<String, Any>("reason" to "already_added")
                    )
                return
            }
            val blacklist = Blacklist()
            // The new entry takes the id of the currently selected type tab; with no tab selected,
            // blacklistType stays at the Blacklist default.
            fragment.currentBlacklistType?.let {
                blacklist.blacklistType = it.ids
            }
            blacklist.phoneNumber = phoneNumber
            DataSource.insertBlacklist(fragment.activity!!, blacklist)
            Analytics.getInstance()
                .logEvent(
                    "ACT_SuccessAddPrivateContact",
                    hashMapOf<String, Any>("source" to "phoneNumber")
                )

            val mConversationIdForPhoneNumber: Long? = DataSource.findConversationId(
                fragment.context!!, phoneNumber
            )
            // If a conversation already exists for the number, it is marked blocked and saved. If
            // not, only the blacklist entry is stored.
            if (mConversationIdForPhoneNumber != null) {
                val conversation = DataSource.getConversation(
                    fragment.context!!, mConversationIdForPhoneNumber
                )
                conversation!!.blocked = true
                DataSource.updateConversationSettings(fragment.context!!, conversation)
                Analytics.getInstance()
                    .logEvent(
                        "ACT_SuccessAddBlacklistConversation",
                        hashMapOf<String, Any>("source" to "phoneNumber")
                    )
            }
            // Both the conversation list and the current tab's data are reloaded so that the new
            // entry shows up at once.
            fragment.recyclerManager.loadConversations()
            fragment.updateTabData()
        }


        @SuppressLint("UseRequireInsteadOfGet")
        private fun onPattenModelSelected(
            fragment: BlacklistConversationFragment, pattenModel: PattenModel?
        ) {
            // A null or unrecognised choice falls through to the empty branch, so nothing opens.
            when (pattenModel) {
                PattenModel.Number -> {
                    val instance = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact)
                    instance.addListener { phoneNumber -> addPhoneNumberToBlacklist(fragment, phoneNumber) }
                    instance.showSafely(fragment.activity, InputNumberDialog::class.simpleName)
                }

                PattenModel.Contact -> {
                    // The contact picker receives the current type, and its callback only reloads
                    // the lists; the inserting of the chosen contacts is left to the picker.
                    val instance = NewContactListFragment.newInstance(
                        SelectType.Blacklist, fragment.currentBlacklistType
                    )
                    instance.setListener { selectList ->
                        fragment.recyclerManager.loadConversations()
                        fragment.updateTabData()
                    }
                    instance.showSafely(
                        fragment.activity,
                        NewContactListFragment::class.simpleName
                    )
                }

                PattenModel.Conversation -> {
                    val instance = SelectConversationFragment(fragment)
                    instance.setListener(BlacklistReloadListener(fragment))
                    // The picker is added on top of R.id.container instead of replacing it, so
                    // this fragment stays in place beneath it. No back-stack entry is added.
                    fragment.activity!!.supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        add(
                            R.id.container,
                            instance,
                            SelectConversationFragment::class.java.simpleName
                        )
                        commit()
                    }
                }

                else -> {}
            }
        }

        @SuppressLint("UseRequireInsteadOfGet")
        private fun onAddBlacklistClick(fragment: BlacklistConversationFragment, view: View) {
            fragment.addBlacklist()
            Analytics.getInstance()
                .logEvent("CLK_AddBlacklist", null)
        }

        /**
         * Inside BlockActivity with selection mode on, back only leaves multi-select. Otherwise
         * the fragment removes itself from its parent manager and asks BlockActivity to refresh
         * its blocked count.
         */
        private fun onBackButtonClick(fragment: BlacklistConversationFragment, view: View) {
            if (fragment.activity is BlockActivity) {
                // The selectedModel flag on BlockActivity decides whether back cancels selection
                // or closes the screen.
                if ((fragment.activity as BlockActivity).selectedModel) {
                    fragment.recyclerManager.onCancelSelectClick()
                } else {
                    fragment.parentFragmentManager
                        .beginTransaction().apply {
                            remove(fragment)
                            commit()
                        }
                    (fragment.activity as? BlockActivity)?.updateBlockNumber()
                }
            } else {
                fragment.parentFragmentManager
                    .beginTransaction().apply {
                        remove(fragment)
                        commit()
                    }
                (fragment.activity as? BlockActivity)?.updateBlockNumber()
            }
        }
    }
}
