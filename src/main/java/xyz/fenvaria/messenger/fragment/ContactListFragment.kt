/*
 * Shows a full-screen, bottom-anchored dialog where the user picks contacts, then blocks them,
 * marks them private, or hands the selection to a listener, depending on the select type stored in
 * its arguments. onCreateView wires the views and starts a worker thread that builds the list:
 * recent conversations and all device contacts, both with private numbers removed. The thread
 * posts the list back to the main thread through a Handler. The adapter reports whether the
 * selection is usable through onConversationSelected. handleApplyClick then branches on the mode,
 * and the blacklist and private branches write through DataSource on worker threads before
 * returning to the UI thread to toast, notify and dismiss.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import account.pro.ProStatusManager
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.blankj.utilcode.util.ThreadUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import java.util.Comparator
import java.util.function.Predicate
import java.util.stream.Collectors
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactSelectAdapter
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener
import xyz.fenvaria.messenger.utils.ToastUtils

class ContactListFragment : ThinkDialogFragment(), DialogInterface.OnKeyListener, SelectConversationListener {
    /**
     * Created only in loadAndShowBannerAdIfNeeded and destroyed in onDestroyView; it stays null
     * when no banner was requested.
     */
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null
    /**
     * Comma-separated numbers passed in the arguments; once the list has loaded, contacts whose
     * phoneNumbers equal one of them start out checked.
     */
    private var selectedPhoneNumbers: String? = null
    private lateinit var rootView: View
    private lateinit var toolbar: View
    private lateinit var title: TextView
    private lateinit var ivBack: ImageView
    private lateinit var contactListView: RecyclerView
    private lateinit var doneButton: ImageView
    private lateinit var mBottomAdsPlaceHolder: View
    private lateinit var mBottomAdsContainer: FrameLayout
    /**
     * Written by onConversationSelected; handleApplyClick returns at once while this is false, so
     * the done button does nothing until the adapter reports a usable selection.
     */
    private var selectUsable = false
    private var adapter: ContactSelectAdapter? = null
    /**
     * Built once on the loading thread and reused if the load runs again; setSelectedPhoneNumbers
     * sets isChecked directly on these Conversation objects.
     */
    private var allContacts: MutableList<Conversation>? = null
    /**
     * Receives the adapter's selection in the plain pick mode, or null after the blacklist or
     * private writes finish.
     */
    private var listener: OnContactClickListener? = null
    /**
     * The mode is read from the arguments Bundle, so each instance keeps its own and it survives
     * recreation.
     */
    private val mSelectType: SelectType
        get() = arguments?.getString(KEY_SELECT_TYPE)?.let { SelectType.valueOf(it) }
            ?: SelectType.Private
    /**
     * View models created through the default factory get empty creation extras instead of the
     * fragment's arguments or saved state.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private lateinit var mBottomAdsRootContainer: View

    /**
     * selectedPhoneNumbers is read before initView starts the background load, because
     * applyContactList reads it when the posted result arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_contact_list, container, false)
        if (arguments != null) {
            selectedPhoneNumbers = arguments!!.getString(KEY_PHONE_NUMBERS)
        }
        initView()
        if (mSelectType == SelectType.Private) {
            Analytics.getInstance().sendEvent("ACT_EnterSelectContacts_PrivateMessages", null)
        } else if (mSelectType == SelectType.Blacklist) {
            Analytics.getInstance().sendEvent("ACT_EnterSelectContacts_Blacklist", null)
        }
        return rootView
    }

    /**
     * Releases the banner when the view goes away; the presenter holds the container view passed
     * in at creation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mBannerAdPresenter != null) {
            mBannerAdPresenter!!.destroy()
        }
    }

    /**
     * With the old theme the toolbar takes the main color and a white title and back icon;
     * otherwise the toolbar is white and both use nativeAdTextColor.
     */
    private fun adapterToStyleTheme() {
        val settings = Settings
        if (settings.isUseOldTheme) {
            toolbar.setBackgroundColor(settings.mainColorSet.color)
            title.setTextColor(rootView.context.getColor(R.color.white))
            ivBack.imageTintList = ColorStateList.valueOf(rootView.context.getColor(R.color.white))
        } else {
            toolbar.setBackgroundColor(rootView.context.getColor(R.color.white))
            title.setTextColor(rootView.context.getColor(R.color.nativeAdTextColor))
            ivBack.imageTintList =
                ColorStateList.valueOf(rootView.context.getColor(R.color.nativeAdTextColor))
        }
    }

    /**
     * The adapter is attached empty and filled later by applyContactList. loadBottomAds comes last
     * because it uses the three lateinit ad views assigned just before it.
     */
    private fun initView() {
        toolbar = rootView.findViewById(R.id.top)
        title = rootView.findViewById(R.id.tv_title)
        ivBack = rootView.findViewById(R.id.iv_back)
        ivBack.setOnClickListener { handleExitClick(it) }
        doneButton = rootView.findViewById(R.id.iv_done)
        doneButton.imageTintList =
            ColorStateList.valueOf(rootView.context.getColor(R.color.achieve_color))
        // The done icon starts tinted with achieve_color, the same tint onConversationSelected
        // restores when the selection is not usable.
        doneButton.setOnClickListener { handleApplyClick(it) }
        contactListView = rootView.findViewById(R.id.rv_contact_container)
        contactListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ContactSelectAdapter()
        adapter!!.setSelectedListener(this)
        contactListView.adapter = adapter
        adapterToStyleTheme()
        displayAllContacts()
        mBottomAdsPlaceHolder = rootView.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = rootView.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = rootView.findViewById(R.id.view_ad_bottom_root_container)
        loadBottomAds()
    }

    /**
     * A Handler built without a looper binds to the calling thread's looper, which is the main
     * thread here because this runs from onCreateView; that is how the worker's post lands on the
     * UI thread.
     */
    private fun displayAllContacts() {
        val handler = Handler()
        Thread { runDisplayAllContacts(handler) }.start()
    }

    /**
     * When the selection is usable, the tint follows the toolbar theme (white for the old theme,
     * nativeAdTextColor otherwise); when it is not, the tint goes back to achieve_color.
     */
    override fun onConversationSelected(enableApplyButton: Boolean) {
        selectUsable = enableApplyButton
        if (enableApplyButton) {
            if (Settings.isUseOldTheme) {
                doneButton.imageTintList =
                    ColorStateList.valueOf(rootView.context.getColor(R.color.white))
            } else {
                doneButton.imageTintList =
                    ColorStateList.valueOf(rootView.context.getColor(R.color.nativeAdTextColor))
            }
        } else {
            doneButton.imageTintList =
                ColorStateList.valueOf(rootView.context.getColor(R.color.achieve_color))
        }
    }

    fun setListener(listener: OnContactClickListener?) {
        this.listener = listener
    }

    interface OnContactClickListener {
        fun onContactClick(conversations: List<Conversation>?)
    }

    /**
     * The dialog is made non-cancelable, so outside taps and the default back handling do not
     * close it, and onKey takes over the back key. Layout -1,-1 means match_parent in both
     * directions; dim 0 leaves whatever is behind undimmed.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                dialog.setCancelable(false)
                dialog.setOnKeyListener(this)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(-1, -1)
                window.setDimAmount(0f)
            }
        }
    }

    /**
     * Only ACTION_UP of back dismisses, so one press closes the dialog once rather than on both
     * down and up; returning true consumes the event.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    override fun onConversationClicked(position: Int) {
    }

    /**
     * Runs on a worker thread and returns early if the fragment is no longer attached. Example: 3
     * recent conversations, one of them private, leaves 2, so the list becomes a title item, two
     * recent items with only the second flagged as last, and then every name-sorted contact.
     */
    private fun runDisplayAllContacts(handler: Handler) {
        val context = context ?: return
        val adapterList: MutableList<Any> = ArrayList()
        val recentList = DataSource.getRecentConversations(
            context,
            DEFAULT_RECENT_CONTACTS_LIMIT
        )
        //filter private list
        val privateList = DataSource.getPrivateAsList(context)
        if (privateList.isNotEmpty()) {
            val privateNumberSet: Set<String> =
                privateList.stream().map(PrivatePhoneNumberFunction())
                    .collect(Collectors.toSet())
            // The comparison is exact on the whole phoneNumbers string, so a multi-number
            // conversation is removed only if that full string appears in the private set.
            recentList.removeIf(Predicate<Conversation> { privateConversation ->
                privateNumberSet.contains(privateConversation.phoneNumbers)
            })
        }

        // mark the last recent item
        val recentAdapterList: MutableList<Any> = ArrayList()
        val count = recentList.size
        // The boolean marks only the final recent item (i == count - 1), which lets the adapter
        // treat the end of the recent section differently.
        for (i in 0 until count) {
            recentAdapterList.add(
                ContactSelectAdapter.RecentContactsAdapterItem(
                    recentList[i],
                    i == count - 1
                )
            )
        }

        // The title header is added only when at least one recent conversation survived the
        // private filter.
        if (recentList.isNotEmpty()) {
            adapterList.add(ContactSelectAdapter.TitleAdapterItem)
        }
        adapterList.addAll(recentAdapterList)
        // Contacts are queried, sorted by name, converted and filtered only on the first load;
        // later loads reuse the cached list.
        if (allContacts == null) {
            allContacts = ContactUtils.queryContacts(rootView.context, DataSource).stream()
                .sorted(Comparator.comparing(ContactNameFunction()))
                .map { contact -> toConversation(contact) }
                .collect(Collectors.toList())
            //filter private list
            if (privateList.isNotEmpty()) {
                val privateNumberSet: Set<String> =
                    privateList.stream().map(PrivatePhoneNumberFunction())
                        .collect(Collectors.toSet())
                allContacts!!.removeIf(Predicate<Conversation> { privateConversation ->
                    privateNumberSet.contains(privateConversation.phoneNumbers)
                })
            }
        }
        adapterList.addAll(
            allContacts!!.stream().map(ConversationItemFunction()).collect(
                Collectors.toList()
            )
        )
        // All adapter changes happen on the main thread through this post; the worker only builds
        // the list.
        handler.post { applyContactList(adapterList) }
    }

    /**
     * The dialog closes before the event is sent; only the blacklist mode logs an exit event.
     */
    private fun handleExitClick(view: View) {
        dismissAllowingStateLoss()
        if (mSelectType == SelectType.Private) {
        } else if (mSelectType == SelectType.Blacklist) {
            Analytics.getInstance().sendEvent("CLK_ExitSelectContacts_Blacklist", null)
        }
    }

    /**
     * In the blacklist and private modes the dialog closes only after the worker thread finishes;
     * in any other mode the listener gets the adapter's selection and the dialog closes at once.
     */
    private fun handleApplyClick(view: View) {
        if (!selectUsable) {
            return
        }
        if (mSelectType == SelectType.Blacklist) {
            blockCheckedConversationsAndAddToBlacklist()
            Analytics.getInstance().sendEvent("CLK_ApplySelectContacts_Blacklist", null)
        } else if (mSelectType == SelectType.Private) {
            markCheckedConversationsAsPrivate()
            Analytics.getInstance().sendEvent("CLK_ApplySelectContacts_PrivateMessages", null)
        } else {
            if (listener != null) {
                listener!!.onContactClick(adapter!!.selectedConversations)
            }
            dismissAllowingStateLoss()
        }
    }

    private fun blockCheckedConversationsAndAddToBlacklist() {
        Thread { runBlockCheckedConversations() }.start()
    }

    /**
     * Handles each checked conversation in adapter order: blocks its existing conversation if one
     * is found, then adds every number it contains to the blacklist.
     */
    private fun runBlockCheckedConversations() {
        if (adapter == null || rootView == null) {
            return
        }
        val dataSource = DataSource
        val conversationList = adapter!!.allConversations
        for (conversation in conversationList) {
            if (conversation.isChecked) {
                if (conversation.phoneNumbers == null) {
                    return
                }
                // When the number is already blacklisted, a toast is posted and the run ends
                // before dismissAfterBlacklist, so the dialog stays open.
                if (BlacklistUtils.isSameBlacklistPhoneNumber(
                        rootView.context,
                        conversation.phoneNumbers!!
                    )
                ) {
                    ThreadUtils.runOnUiThread { showBlacklistToast() }
                    Analytics.getInstance().sendEvent(
                        "ACT_FailToAddBlacklistContact",
                        hashMapOf<String, Any?>("source" to "contact_list")
                    )
                    return
                }
                var conversationId: Long? = null
                // The conversation is found by the full phoneNumbers string, and only an existing
                // conversation is blocked; the blacklist entries below are added either way.
                conversationId = dataSource.findConversationId(
                    rootView.context,
                    conversation.phoneNumbers!!
                )
                if (conversationId != null) {
                    val conversation = dataSource.getConversation(rootView.context, conversationId)
                    if (conversation != null) {
                        dataSource.blockConversation(rootView.context, conversation.id)
                        Analytics.getInstance().sendEvent(
                            "ACT_SuccessAddBlacklistConversation",
                            hashMapOf<String, Any?>("source" to "contact_list")
                        )
                    }
                }
                if (conversation.phoneNumbers != null) {
                    // dropLastWhile removes trailing empty pieces, so "123,456," gives "123" and
                    // "456"; each piece is stripped of formatting before it is stored.
                    val addressPieces = conversation.phoneNumbers!!.split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (address in addressPieces) {
                        val phoneNormalize = PhoneNumbersUtils.clearFormatting(address)
                        val blacklist = Blacklist()
                        blacklist.phoneNumber = phoneNormalize
                        dataSource.insertBlacklist(rootView.context, blacklist)
                        Analytics.getInstance().sendEvent(
                            "ACT_SuccessAddBlacklistContact",
                            hashMapOf<String, Any?>("source" to "contact_list")
                        )
                    }
                }
            }
        }
        // Reached once every checked conversation is handled; the listener gets null and the
        // dialog closes on the UI thread.
        ThreadUtils.runOnUiThread { dismissAfterBlacklist() }
    }

    private fun showBlacklistToast() {
        ToastUtils.makeToast(rootView.context, rootView.context.getString(R.string.ever_blacklist))
    }

    private fun dismissAfterBlacklist() {
        if (listener != null) {
            listener!!.onContactClick(null)
        }
        dismissAllowingStateLoss()
    }

    private fun showAlreadyPrivateToast() {
        ToastUtils.makeToast(
            rootView.context,
            rootView.context.getString(R.string.already_private_contact)
        )
    }

    /**
     * Runs on the UI thread after the private run; it notifies the listener with null and then
     * closes the dialog.
     */
    private fun showPrivateSuccessToast() {
        if (rootView != null && rootView.context != null) {
            ToastUtils.makeToast(
                rootView.context,
                rootView.context.getString(R.string.success_add_private_contact)
            )
            if (listener != null) {
                listener!!.onContactClick(null)
            }
        }
        dismissAllowingStateLoss()
    }

    private fun markCheckedConversationsAsPrivate() {
        Thread { runMarkCheckedAsPrivate() }.start()
    }

    /**
     * Like the blacklist run, but it sets isPrivate on the existing conversation and stores each
     * number without stripping formatting. A number that is already private gets a toast and is
     * skipped, and the loop carries on with the next number. Any exception is logged and stops the
     * run without dismissing.
     */
    private fun runMarkCheckedAsPrivate() {
        try {
            if (rootView == null || adapter == null) {
                return
            }
            val dataSource = DataSource
            val conversationList = adapter!!.allConversations
            for (conversation in conversationList) {
                if (conversation.isChecked) {
                    if (conversation.phoneNumbers == null) {
                        return
                    }
                    val conversationId = dataSource.findConversationId(
                        rootView.context,
                        conversation.phoneNumbers!!
                    )
                    if (conversationId != null) {
                        val conversation2 =
                            dataSource.getConversation(rootView.context, conversationId)
                        if (conversation2 != null) {
                            conversation2.isPrivate = true
                            dataSource.updateConversationSettings(rootView.context, conversation2)
                            Analytics.getInstance().sendEvent(
                                "ACT_SuccessAddPrivateContact",
                                hashMapOf<String, Any?>("source" to "contact_list")
                            )
                        }
                    }
                    if (conversation.phoneNumbers != null) {
                        val addressPieces = conversation.phoneNumbers!!.split(",")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (address in addressPieces) {
                            if (PrivateUtils.isPrivateNumber(rootView.context, address)) {
                                ThreadUtils.runOnUiThread { showAlreadyPrivateToast() }
                                Analytics.getInstance().sendEvent(
                                    "ACT_FailToAddPrivateContact",
                                    hashMapOf<String, Any?>(
                                        "reason" to
                                        "already_added"
                                    )
                                )
                                continue
                            }
                            val privateBean = Private()
                            privateBean.phoneNumber = address
                            DataSource.insertPrivate(rootView.context, privateBean)
                            Analytics.getInstance().sendEvent(
                                "ACT_SuccessAddPrivateConversation",
                                hashMapOf<String, Any?>("source" to "contact_list")
                            )
                        }
                    }
                }
            }
            // Posted once the loop completes; the posted call shows the success toast, notifies
            // the listener and dismisses.
            ThreadUtils.runOnUiThread { showPrivateSuccessToast() }
        } catch (e: Exception) {
            Log.e("ContactManager", "Unexpected error", e)
        }
    }

    /**
     * Pre-checking happens before setData, so the adapter receives conversations whose isChecked
     * flags are already set; the layout manager and adapter are then attached again.
     */
    private fun applyContactList(list: MutableList<Any>) {
        if (selectedPhoneNumbers != null) {
            setSelectedPhoneNumbers(selectedPhoneNumbers)
        }
        adapter!!.setData(list)
        contactListView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        contactListView.adapter = adapter
    }

    /**
     * Each comma-separated number is compared exactly with a contact's whole phoneNumbers string;
     * "111,222" checks contacts whose phoneNumbers is "111" or "222". allContacts is non-null here
     * because the loader assigns it before posting.
     */
    private fun setSelectedPhoneNumbers(phoneNumbers: String?) {
        if (phoneNumbers == null) {
            return
        }
        for (phone in phoneNumbers.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()) {
            if (!allContacts!!.isEmpty()) {
                for (i in allContacts!!.indices) {
                    if (allContacts!![i].phoneNumbers == phone) {
                        allContacts!![i].isChecked = true
                    }
                }
            }
        }
    }

    /**
     * The banner event is reported before any decision. A banner loads only when the user is not
     * pro and d0() returns true; otherwise the whole ad area is hidden and "should_not_show" is
     * reported.
     */
    private fun loadBottomAds() {
        val placementName: String =
            if (mSelectType == SelectType.Private) "B_PrivateSelectContact" else "B_BlockSelectContact"
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, placementName)
        // Clicks on the placeholder are consumed so they do not fall through to the list beneath.
        mBottomAdsPlaceHolder.setOnClickListener { noOpBottomAdClick(it) }
        val isProUser = ProStatusManager.getInstance(AppContextHolder.context).isProActive
        val canShowAds = io.fotoapparat.routine.photo.b_2.d0()
        if (!isProUser && canShowAds) {
            loadAndShowBannerAdIfNeeded()
        } else {
            mBottomAdsRootContainer.visibility = View.GONE
            AdsManager.getInstance().notifyAdResult(
                AdType.Banner,
                placementName,
                "should_not_show"
            )
        }
    }

    /**
     * Uses the same mode-based placement name as loadBottomAds. When the ad shows, the root
     * container is made visible and the placeholder is removed from the container; a failure is
     * only reported.
     */
    private fun loadAndShowBannerAdIfNeeded() {
        val placement =
            if (mSelectType == SelectType.Private) "B_PrivateSelectContact" else "B_BlockSelectContact"
        mBannerAdPresenter = AdsManager.getInstance()
            .createBannerAd(activity, mBottomAdsContainer, placement, object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    if (mBottomAdsRootContainer != null) mBottomAdsRootContainer.visibility =
                        View.VISIBLE
                    if (mBottomAdsContainer != null && mBottomAdsPlaceHolder != null) {
                        mBottomAdsContainer.removeView(
                            mBottomAdsPlaceHolder
                        )
                    }
                }

                override fun onAdFailedToShow() {
                    AdsManager.getInstance()
                        .notifyAdResult(AdType.Banner, placement, "failed_to_show")
                }
            })
    }

    companion object {
        /**
         * Caps how many recent conversations are placed above the full contact list.
         */
        private const val DEFAULT_RECENT_CONTACTS_LIMIT = 3
        private const val KEY_PHONE_NUMBERS = "phoneNumbers"
        private const val KEY_SELECT_TYPE = "selectType"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: SelectType = SelectType.Private,
            phoneNumbers: String? = null
        ): ContactListFragment {
            val args = Bundle().apply {
                putString(KEY_PHONE_NUMBERS, phoneNumbers)
                putString(KEY_SELECT_TYPE, type.name)
            }
            // The mode is stored in the arguments, so it belongs to this fragment alone.
            return ContactListFragment().apply {
                arguments = args
            }
        }

        /**
         * Copies the name, number, image and colors of a contact into a new Conversation; all
         * other fields keep their defaults.
         */
        private fun toConversation(contact: Contact): Conversation {
            val conversation = Conversation()
            conversation.title = contact.name
            conversation.phoneNumbers = contact.phoneNumber
            conversation.imageUri = contact.imageUri
            conversation.colors = contact.colors
            return conversation
        }

        // swallows clicks on the ad placeholder
        private fun noOpBottomAdClick(view: View) {
        }
    }
}
