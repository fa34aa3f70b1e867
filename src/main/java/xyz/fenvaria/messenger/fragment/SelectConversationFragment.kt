/*
 * Shows the conversation list in a pick-and-apply mode on top of a parent list fragment, and the
 * parent's type decides what applying writes: private contacts for
 * PrivateConversationListFragment, blacklist entries otherwise. onCreateView inflates the layout,
 * and initView loads the list, wires the toolbar and apply button, then starts the bottom banner
 * logic. selectedConversation sets the selectUsable flag that the apply click needs. onApplyClick
 * starts a worker thread that writes through DataSource, then posts back to the main looper to
 * notify the listener and dismiss. The selectUsable and applying flags are shared between the
 * click handler, the worker and that posted callback.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.viewmodel.CreationExtras
import app.concurrent.AppContextHolder
import account.pro.ProStatusManager
import analytics.Analytics
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.view.WhitableToolbar
import xyz.fenvaria.messenger.utils.ToastUtils
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment

/**
 * The constructor's fragment is used only for type checks and to read blacklist fields; the list
 * itself comes from the inherited recyclerManager.
 */
class SelectConversationFragment(val fragment: ConversationListFragment) : ConversationListFragment() {
    private var vTopBar: WhitableToolbar? = null
    private var achieve: ImageView? = null
    private var ivDone: ImageView? = null
    private var listener: SelectConversationDoneListener? = null

    private var mBottomAdsPlaceHolder: View? = null
    private var mBottomAdsRootContainer: View? = null
    private var mBottomAdsContainer: FrameLayout? = null
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null

    /**
     * Set only by selectedConversation, and false until the list reports a selection, so apply
     * does nothing at first.
     */
    private var selectUsable = false
    /**
     * Set true on the UI thread when a pass starts and cleared only in the delayed main-looper
     * callback, so the whole write pass and its 200 ms wait count as busy.
     */
    private var applying = false

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getTopBar(): View? {
        return vTopBar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_select_conversation, container, false)
        initView()


        // Only the two known parent types send an entry event; any other parent type sends none.
        if (this.fragment is PrivateConversationListFragment) {
            Analytics.getInstance().sendEvent("ACT_EnterSelectConversations_PrivateMessages", null)
        } else if (this.fragment is BlacklistConversationFragment) {
            Analytics.getInstance().sendEvent("ACT_EnterSelectConversations_Blacklist", null)
        }

        // Tabs are hidden in selection mode.
        recyclerManager.isTabNeedVisibility(false)
        return rootView!!
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView() {
        recyclerManager.loadConversations()
        vTopBar = rootView!!.findViewById(R.id.toolbar)
        vTopBar?.setBackgroundColor(Settings.mainColorSet.color)
        vTopBar?.setNavigationOnClickListener {
            dismiss()
            // This condition is true only for a BlacklistConversationFragment parent, so exiting
            // from the private list sends no event; dismiss runs before the event either way.
            if (this.fragment !is PrivateConversationListFragment && this.fragment is BlacklistConversationFragment) {
                Analytics.getInstance().sendEvent("CLK_ExitSelectConversations_Blacklist", null)
            }
        }
        // This later call sets the color that stays, replacing the plain main color set two lines
        // above.
        vTopBar?.setBackgroundColor(
            ActivityUtils.possiblyOverrideColorSelection(requireActivity(), Settings.mainColorSet.color)
        )

        achieve = rootView!!.findViewById(R.id.iv_achieve)
        // Starts with the unselected tint, the same one selectedConversation(false) applies.
        achieve!!.imageTintList =
            ColorStateList.valueOf(rootView!!.context.getColor(R.color.achieve_color))
        achieve!!.setOnClickListener { onApplyClick(it) }

        mBottomAdsPlaceHolder = rootView!!.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = rootView!!.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = rootView!!.findViewById(R.id.view_ad_bottom_root_container)
        // Finds the same view id as achieve, so the white filter in onUpdateTopBarBgColor lands on
        // the apply button as well.
        ivDone = rootView?.findViewById(R.id.iv_achieve);

        loadBottomAds()
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        ivDone?.setColorFilter(Color.WHITE)
    }

    private fun onApplyClick(clickView: View) {
        // Both checks are needed: without selectUsable nothing is picked, and without applying a
        // second tap would start a second thread writing the same rows.
        if (selectUsable && !applying) {
            applying = true
            if (this.fragment is PrivateConversationListFragment) {
                Analytics.getInstance().sendEvent("CLK_ApplySelectConversations_PrivateMessages", null)
            } else if (this.fragment is BlacklistConversationFragment) {
                Analytics.getInstance().sendEvent("CLK_ApplySelectConversations_Blacklist", null)
            }

            // Database writes happen off the UI thread; further taps are ignored until the pass
            // has finished.
            Thread {
                applySelectedConversations()
            }.start()
        }
    }

    private fun applySelectedConversations() {
        // Walks every conversation in the adapter and acts only on checked ones.
        for (conversation in recyclerManager.adapter!!.conversations) {
            if (conversation.isChecked) {
                if (this.fragment is PrivateConversationListFragment) {
                    conversation.isPrivate = true
                    // phoneNumbers is split on commas, so "111,222" is checked and inserted as two
                    // separate private numbers; isPrivate is set true even when every number was
                    // already private.
                    for (number in conversation.phoneNumbers!!.split(",")) {
                        if (PrivateUtils.isPrivateNumber(rootView!!.context, number)) {
                            // The toast is posted to the UI thread because this code runs on the
                            // worker thread.
                            com.blankj.utilcode.util.ThreadUtils.runOnUiThread { showAlreadyPrivateToast() }
                            Analytics.getInstance()
                                .sendEvent("ACT_FailToAddPrivateContact", hashMapOf<String, Any?>("reason" to "already_added"))
                        } else {
                            val privateContact = Private()
                            privateContact.phoneNumber = number
                            DataSource.insertPrivate(getActivity()!!, privateContact)
                            Analytics.getInstance().sendEvent("ACT_SuccessAddPrivateContact", hashMapOf<String, Any?>("source" to "conversation_list"))
                        }
                    }
                } else {
                    // Stays null unless the parent is a blacklist fragment with a non-null
                    // currentBlacklistType, in which case its ids value is used.
                    var listType: String? = null
                    if (this.fragment is BlacklistConversationFragment && (this.fragment).currentBlacklistType != null) {
                        listType = this.fragment.currentBlacklistType!!.ids

                    }

                    val blacklist = Blacklist()
                    blacklist.blacklistType = listType
                    // The whole comma-separated string is stored as one blacklist entry, unlike
                    // the private branch, which splits it.
                    blacklist.phoneNumber = conversation.phoneNumbers
                    DataSource.insertBlacklist(getActivity()!!, blacklist)
                    Analytics.getInstance().sendEvent("ACT_SuccessAddBlacklistContact", hashMapOf<String, Any?>("source" to "conversation_list"))
                    conversation.blocked = true
                }

                // Saves the conversation's changed flags (isPrivate or blocked) after either
                // branch.
                DataSource.updateConversationSettings(getActivity()!!, conversation)
                if (this.fragment is PrivateConversationListFragment) {
                    Analytics.getInstance().sendEvent(
                        "ACT_SuccessAddPrivateConversation",
                        hashMapOf<String, Any?>("source" to "conversation_list")
                    )
                } else if (this.fragment is BlacklistConversationFragment) {
                    Analytics.getInstance().sendEvent(
                        "ACT_SuccessAddBlacklistConversation",
                        hashMapOf<String, Any?>("source" to "conversation_list")
                    )
                }
            }
        }

        // Posted to the main looper so the listener and the fragment transaction in dismiss run on
        // the UI thread, 200 ms after the writes finish.
        Handler(Looper.getMainLooper()).postDelayed({
            onSelectionAdded()
            applying = false
        }, 200)
    }

    private fun showAlreadyPrivateToast() {
        ToastUtils.makeToast(
            rootView!!.context,
            rootView!!.context.getString(R.string.already_private_contact)
        )
    }

    /**
     * Sends one blacklist success event per apply pass, no matter how many conversations were
     * checked, then notifies the listener and closes.
     */
    private fun onSelectionAdded() {
        if (this.fragment is BlacklistConversationFragment) {
            Analytics.getInstance().sendEvent(
                "ACT_SuccessAddBlacklist",
                hashMapOf<String, Any?>("source" to (this.fragment).pageSource, "type" to "conversation_list"))
        }

        if (this.listener != null) {
            listener?.onSelectConversationDone()
        }

        dismiss()
    }

    private fun loadAndShowBannerAdIfNeeded() {
        // Picks the same scene name as loadBottomAds, so load and result reports share one key.
        val adScene = if (this.fragment is PrivateConversationListFragment)
            "B_PrivateSelectConversation"
        else
            "B_BlockSelectConversation"
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            getActivity(),
            mBottomAdsContainer,
            adScene,
            object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    // The root container becomes visible only once an ad is shown, and the
                    // placeholder is removed from the container at that point.
                    mBottomAdsRootContainer!!.visibility = View.VISIBLE
                    mBottomAdsContainer?.removeView(mBottomAdsPlaceHolder)
                }

                override fun onAdFailedToShow() {
                    // A show failure is only reported; the container views are not changed.
                    AdsManager.getInstance().notifyAdResult(AdType.Banner, adScene, "failed_to_show")
                }

                override fun getLocalExtraParameters(): Map<*, *>? {
                    return null
                }

                override fun isCollapsible(): Boolean {
                    return false
                }
            })
    }

    // Clicks on the ad placeholder are ignored.
    private fun onPlaceholderClick(view: View) {

    }

    /**
     * Reports the banner event first every time, then either hides the ad area and reports
     * "should_not_show", or starts loading.
     */
    private fun loadBottomAds() {
        val adScene: String
        if (this.fragment is PrivateConversationListFragment) {
            adScene = "B_PrivateSelectConversation"
        } else {
            adScene = "B_BlockSelectConversation"
        }
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, adScene)
        mBottomAdsPlaceHolder?.setOnClickListener { view ->
            this.onPlaceholderClick(view)
        }
        // The ad is skipped when Pro is active or when the second check returns false; either case
        // hides the root container.
        if (ProStatusManager.getInstance(AppContextHolder.context).isProActive || !io.fotoapparat.routine.photo.b_2.d0()) {
            mBottomAdsRootContainer!!.visibility = View.GONE
            AdsManager.getInstance().notifyAdResult(AdType.Banner, adScene, "should_not_show")
        } else {
            loadAndShowBannerAdIfNeeded()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun selectedConversation(isSelected: Boolean) {
        // Records whether anything is selected, which decides whether onApplyClick acts, and swaps
        // the apply icon tint to match.
        selectUsable = isSelected

        if (isSelected) {
            achieve!!.imageTintList =
                ColorStateList.valueOf(rootView!!.context.getColor(R.color.nativeAdTextColor))
        } else {
            achieve!!.imageTintList =
                ColorStateList.valueOf(rootView!!.context.getColor(R.color.achieve_color))
        }
    }

    fun setListener(listener: SelectConversationDoneListener) {
        this.listener = listener
    }

    /**
     * Removes only a SelectConversationFragment added under the tag "SelectConversationFragment";
     * if none is found nothing is removed, but the list is still reloaded.
     */
    fun dismiss() {
        val fm = requireFragmentManager()
        val fragment = fm.findFragmentByTag("SelectConversationFragment")
        if (fragment != null && fragment is SelectConversationFragment) {
            val transaction = fm.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }

        recyclerManager.loadConversations()
    }

    /**
     * Called after a completed apply pass, just before dismiss; with no listener set, the fragment
     * just closes.
     */
    interface SelectConversationDoneListener {
        fun onSelectConversationDone()
    }
}
