/*
 * Shows a full-screen dialog that lists the device's contacts, minus any whose number is already
 * in the private list, and lets the user search and select some of them. What happens with the
 * selection depends on the SelectType stored in the arguments. Private marks the contacts private,
 * Blacklist blocks and blacklists them, and any other mode passes them to the listener. Contact
 * loading and searching run on worker threads, which post back through the main handler before
 * touching the adapter. The shared state is the cached full list and the current query. initView
 * must run before initSearchView, because the search setup hands the list view and adapter created
 * there to the fast scroller and then starts the first load.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType

import analytics.Analytics
import app.concurrent.AppContextHolder
import account.pro.ProStatusManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.utils.ToastUtils
import xyz.fenvaria.messenger.view.ConversationFastScroller
import java.util.regex.Pattern
import java.util.stream.Collectors

/**
 * Dialog fragment for allowing the user to select contacts.
 */
class NewContactListFragment : BaseAppDialogFragment(), DialogInterface.OnKeyListener {
    /**
     * Posts results from the worker threads back to the main thread, where the adapter and empty
     * view may be touched.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    private var mListener: OnContactClickListener? = null
    /**
     * Cached full contact list, with private numbers already removed. populateContactList fills it
     * on a worker thread, and search reuses it when the query is cleared so contacts are not
     * queried again. An empty list makes search start a fresh load.
     */
    private var mAllContactAsList: MutableList<Contact> = ArrayList()
    private lateinit var mContext: Context
    private lateinit var rootView: View
    private lateinit var mEtSearchView: EditText
    private lateinit var contactAdapter: NewSearchContactAdapter
    private lateinit var contactListView: RecyclerView
    private lateinit var mEmptyView: RelativeLayout
    private lateinit var mEmptyIcon: ImageView
    private lateinit var mEmptyTip: TextView
    private lateinit var toolbar: View
    private lateinit var title: TextView
    private lateinit var ivBack: ImageView
    private lateinit var doneButton: ImageView
    /**
     * True while the adapter reports at least one selected contact. The done button ignores clicks
     * while this is false.
     */
    private var selectUsable: Boolean = false
    private lateinit var mLLSearchContent: LinearLayout
    private lateinit var mIvSearchInputClear: AppCompatImageView
    /**
     * The latest query. loadSearch compares the query it captured against this value and drops
     * results that are stale.
     */
    private var mSearchContent: String? = null
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null
    private lateinit var mBottomAdsRootContainer: View
    private lateinit var mBottomAdsPlaceHolder: View
    private lateinit var mBottomAdsContainer: FrameLayout
    /**
     * The mode is read from the arguments Bundle, so each instance keeps its own and it survives
     * recreation.
     */
    private val mSelectType: SelectType
        get() = arguments?.getString(KEY_SELECT_TYPE)?.let { SelectType.valueOf(it) }
            ?: SelectType.Private

    /**
     * The blacklist type is read from the arguments Bundle as well. Without one there it is OTHER;
     * one given as null stays null.
     */
    private val mBlacklistType: BlacklistType?
        get() = if (arguments?.containsKey(KEY_BLACKLIST_TYPE) == true) {
            BlacklistType.fromId(arguments?.getString(KEY_BLACKLIST_TYPE))
        } else BlacklistType.OTHER

    /**
     * In the plain selection mode this receives the chosen contacts. The private and blacklist
     * flows call it with null once their writes finish.
     */
    fun interface OnContactClickListener {
        fun onContactClick(contacts: List<Contact>?)
    }

    /**
     * Kept for resource lookups and DataSource calls, including the calls made from the worker
     * threads.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        mContext = activity
    }

    /**
     * Binds the views, wires the back and done buttons, and creates the adapter. The done icon
     * starts with the achieve_color tint, which is the same tint used later for the
     * nothing-selected state.
     */
    private fun initView() {
        mEmptyView = rootView.findViewById(R.id.empty_view)
        mEmptyIcon = rootView.findViewById(R.id.iv_icon)
        mEmptyTip = rootView.findViewById(R.id.no_messages_description)
        toolbar = rootView.findViewById(R.id.top)
        title = rootView.findViewById(R.id.tv_title)
        ivBack = rootView.findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            dismissAllowingStateLoss()
            // The exit event is logged only in Blacklist mode.
            if (mSelectType != SelectType.Private && mSelectType == SelectType.Blacklist) {
                Analytics.getInstance().logEvent("CLK_ExitSelectContacts_Blacklist", null)
            }
        }
        doneButton = rootView.findViewById(R.id.iv_done)
        doneButton.setImageTintList(
            ColorStateList.valueOf(
                mContext.getColor(R.color.achieve_color)
            )
        )
        doneButton.setOnClickListener {
            if (!selectUsable) {
                return@setOnClickListener
            }
            // The Private and Blacklist branches do not dismiss here, because their worker threads
            // dismiss once the writes are done. The other modes hand over the selection and
            // replace the adapter's list with an empty one, so the same contacts are not delivered
            // twice.
            if (mSelectType == SelectType.Private) {
                markCheckedConversationsAsPrivate()
                Analytics.getInstance().logEvent("CLK_ApplySelectContacts_PrivateMessages", null)
            } else if (mSelectType == SelectType.Blacklist) {
                blockCheckedConversationsAndAddToBlacklist()
                Analytics.getInstance().logEvent("CLK_ApplySelectContacts_Blacklist", null)
            } else {
                if (mListener != null) {
                    mListener!!.onContactClick(contactAdapter.selectedContactList)
                    contactAdapter.selectedContactList = ArrayList<Contact>()
                }
                dismissAllowingStateLoss()
            }
        }
        contactListView = rootView.findViewById(R.id.rv_contact_container)
        contactListView.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.VERTICAL, false))
        // The adapter calls this lambda with the current selection after each change. An empty
        // selection turns the done button off and restores the achieve_color tint. Otherwise the
        // icon takes the active color: white in the old theme and nativeAdTextColor in the new
        // one, the same colors adapterToStyleTheme gives the back arrow.
        contactAdapter = NewSearchContactAdapter(mContext, mSelectType) { contacts ->
            selectUsable = !contacts.isEmpty()
            if (selectUsable) {
                if (Settings.isUseOldTheme) {
                    doneButton.setImageTintList(
                        ColorStateList.valueOf(
                            mContext.getColor(
                                R.color.white
                            )
                        )
                    )
                } else {
                    doneButton.setImageTintList(
                        ColorStateList.valueOf(
                            mContext.getColor(R.color.nativeAdTextColor)
                        )
                    )
                }
            } else {
                doneButton.setImageTintList(
                    ColorStateList.valueOf(mContext.getColor(R.color.achieve_color))
                )
            }
        }
        contactListView.setAdapter(contactAdapter)
        contactListView.setItemViewCacheSize(20)
        adapterToStyleTheme()
        mBottomAdsPlaceHolder = rootView.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = rootView.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = rootView.findViewById(R.id.view_ad_bottom_root_container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated first because initView and initSearchView look every view up from
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_contact_list_new, container, false)
        initView()
        initSearchView()
        if (mSelectType == SelectType.Private) {
            Analytics.getInstance().logEvent("ACT_EnterSelectContacts_PrivateMessages", null)
        } else if (mSelectType == SelectType.Blacklist) {
            Analytics.getInstance().logEvent("ACT_EnterSelectContacts_Blacklist", null)
        }
        return rootView
    }

    /**
     * Returns null until initView has bound the toolbar, so the base class can ask for it before
     * the view exists.
     */
    override fun getTopBar(): View? {
        return if (this::toolbar.isInitialized) toolbar else null
    }

    /**
     * Whatever background the base class applies, this forces the back arrow, title and done icon
     * to opaque white (-0x1 is 0xFFFFFFFF) through color filters drawn over their tints.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        ivBack.setColorFilter(-0x1)
        title.setTextColor(-0x1)
        doneButton.setColorFilter(-0x1)
    }

    /**
     * Old theme: the toolbar takes the main color set with white text and icons. Otherwise: a
     * white toolbar with nativeAdTextColor text and icons.
     */
    private fun adapterToStyleTheme() {
        if (Settings.isUseOldTheme) {
            toolbar.setBackgroundColor(Settings.mainColorSet.color)
            title.setTextColor(mContext.getColor(R.color.white))
            ivBack.setImageTintList(
                ColorStateList.valueOf(
                    mContext.getColor(
                        R.color.white
                    )
                )
            )
        } else {
            toolbar.setBackgroundColor(mContext.getColor(R.color.white))
            title.setTextColor(mContext.getColor(R.color.nativeAdTextColor))
            ivBack.setImageTintList(
                ColorStateList.valueOf(
                    mContext.getColor(
                        R.color.nativeAdTextColor
                    )
                )
            )
        }
    }

    private fun loadBottomAds() {
        val placementName: String =
            if (mSelectType == SelectType.Private) "B_PrivateSelectContact" else "B_BlockSelectContact"
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, placementName)
        // No-op click to capture events under the bottom ads
        mBottomAdsPlaceHolder.setOnClickListener {}
        val isPro = ProStatusManager.getInstance(AppContextHolder.appContext).isProActive
        val clientStatus: Boolean = io.fotoapparat.routine.photo.b_2.d0()

        if (!isPro && clientStatus) {
            loadAndShowBannerAdIfNeeded()
        } else {
            mBottomAdsRootContainer.setVisibility(View.GONE)
            AdsManager.getInstance().notifyAdResult(AdType.Banner, placementName, "should_not_show")
        }
    }

    private fun loadAndShowBannerAdIfNeeded() {
        val placementName: String =
            if (mSelectType == SelectType.Private) "B_PrivateSelectContact" else "B_BlockSelectContact"
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            activity,
            mBottomAdsContainer,
            placementName,
            object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    if (mBottomAdsRootContainer != null) {
                        mBottomAdsRootContainer.setVisibility(View.VISIBLE)
                    }
                    if (mBottomAdsContainer != null && mBottomAdsPlaceHolder != null) {
                        mBottomAdsContainer.removeView(mBottomAdsPlaceHolder)
                    }
                }

                override fun onAdFailedToShow() {
                    AdsManager.getInstance().notifyAdResult(
                        AdType.Banner,
                        placementName,
                        "failed_to_show"
                    )
                }
            })
    }

    /**
     * Makes the dialog non-cancelable, so the default back handling is off and onKey does it
     * instead. The window fills the screen, anchors to the bottom, has no dim and uses a light
     * status bar.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                dialog.setCancelable(false)
                dialog.setOnKeyListener(this)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setDimAmount(0f)
            }
        }
    }

    /**
     * Destroys the banner presenter if one was created, so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mBannerAdPresenter != null) {
            mBannerAdPresenter!!.destroy()
        }
    }

    /**
     * Hands view model factories no extras, so none of the fragment's arguments reach them through
     * this path.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            return CreationExtras.Empty
        }

    /**
     * Acts only on the release of the back key. The down event returns false, so one press
     * dismisses the dialog once.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initSearchView() {
        val mRlSearchContainer: LinearLayout = rootView.findViewById(R.id.rlSearchContainer)
        mLLSearchContent = rootView.findViewById(R.id.llSearchContent)
        mEtSearchView = rootView.findViewById(R.id.etSearchView)
        mIvSearchInputClear = rootView.findViewById(R.id.ivSearchInputClear)
        val fastScrollView: ConversationFastScroller =
            rootView.findViewById(R.id.contactFastScrollView)
        fastScrollView.setRecyclerView(contactListView)
        fastScrollView.setAdapter(contactAdapter)
        // Clearing the text fires onTextChanged with an empty keyword, and that path restores the
        // full list.
        mIvSearchInputClear.setOnClickListener { view: View? ->
            mEtSearchView.setText("")
        }
        // Tapping the placeholder row reveals and focuses the field. The keyboard request is
        // delayed by 100 ms so the field has focus before the keyboard is asked for.
        mRlSearchContainer.setOnClickListener {
            mEtSearchView.background = mContext.getDrawable(R.drawable.shape_search_bg)
            mEtSearchView.visibility = View.VISIBLE
            mEtSearchView.requestFocus()
            Handler().postDelayed({ KeyBoardUtils.showKeyboard(mEtSearchView) }, 100L)
        }
        mEtSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // An empty keyword shows the placeholder row and hides the clear button, and a
            // non-empty one does the reverse. Every change goes to search.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val keyword = charSequence.toString()
                if (keyword.isEmpty()) {
                    mLLSearchContent.requestFocus()
                    mLLSearchContent.visibility = View.VISIBLE
                    mIvSearchInputClear.visibility = View.GONE
                } else {
                    mEtSearchView.requestFocus()
                    mLLSearchContent.visibility = View.GONE
                    mIvSearchInputClear.visibility = View.VISIBLE
                }
                search(keyword)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        displayAllContacts()
    }

    /**
     * Returns early until the adapter exists. Example: typing "An" then deleting both letters
     * leads to search(""). That path sets the cached list and an empty query, or reloads when the
     * cache is empty, and shows the no-contact tip when the cache is empty. Non-empty text starts
     * a background query.
     */
    private fun search(name: String?) {
        if (!this::contactAdapter.isInitialized) {
            return
        }
        mSearchContent = name
        if (name == null || name.isEmpty()) {
            if (mAllContactAsList.isEmpty()) {
                displayAllContacts()
            } else {
                contactAdapter.setContactList(mAllContactAsList)
                contactAdapter.setSearchText("")
            }
            if (mAllContactAsList.isEmpty()) {
                mEmptyView.visibility = View.VISIBLE
                mEmptyIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_empty_contact))
                mEmptyTip.setText(mContext.getString(R.string.empty_conversation_tip_no_contact))
            } else {
                mEmptyView.visibility = View.GONE
            }
            return
        }
        // The query goes to the adapter before the results do, so it already holds the current
        // text when the new list arrives.
        contactAdapter.setSearchText(name)
        loadSearch()
    }

    /**
     * Example: typing "A" then "Al" quickly starts two threads. If the results for "A" arrive
     * after mSearchContent has become "Al", the string comparison fails and those results are
     * dropped.
     */
    private fun loadSearch() {
        val keyword = mSearchContent
        val thread = Thread {
            // The query is captured when the search starts, and results are shown only if it is
            // still the current query when they come back.
            val list = DataSource.searchContactAsList(mContext, keyword)
            mMainHandler.post { if (keyword == mSearchContent) showSearchResults(list) }
        }
        thread.start()
    }

    /**
     * A null or empty result shows the search-empty icon and tip, and any other result hides the
     * empty view. The current query is then passed to the adapter again along with the new list.
     */
    private fun showSearchResults(list: List<Contact>?) {
        if (list.isNullOrEmpty()) {
            mEmptyView.visibility = View.VISIBLE
            mEmptyIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_empty_search))
            mEmptyTip.setText(mContext.getString(R.string.empty_conversation_tip_search))
        } else {
            mEmptyView.visibility = View.GONE
        }
        contactAdapter.setContactList(list!!)
        val searchContent = mSearchContent
        if (searchContent != null) {
            contactAdapter.setSearchText(searchContent)
        }
    }

    /**
     * Runs the contact query off the main thread, and populateContactList posts the result back
     * itself.
     */
    private fun displayAllContacts() {
        val thread = Thread {
            populateContactList()
        }
        thread.start()
    }

    /**
     * Returns early if the fragment has no context, that is, when it is detached. Private entries
     * are collected into a set of phone numbers, and contacts whose number equals one of them are
     * left out. Example: a private entry "555" removes a contact numbered "555", but not one
     * numbered "555,666", because the comparison is on whole values. With no private entries, all
     * contacts are appended to the existing list.
     */
    private fun populateContactList() {
        val context = context ?: return
        val contacts = ContactUtils.queryContacts(rootView.context, DataSource)
        val privateContact = DataSource.getPrivateAsList(context)
        if (privateContact.isNotEmpty()) {
            val phoneNumbers = privateContact.stream().map { it.phoneNumber }.collect(
                Collectors.toSet()
            )
            mAllContactAsList = contacts.stream()
                .filter { contact: Contact -> !phoneNumbers.contains(contact.phoneNumber) }
                .collect(Collectors.toList())
        } else {
            mAllContactAsList.addAll(contacts)
        }
        // The adapter is updated only on the main thread, so the result is posted through the
        // handler.
        mMainHandler.post { showAllContacts() }
    }

    private fun showAllContacts() {
        contactAdapter.setContactList(mAllContactAsList)
        contactAdapter.setSearchText("")
    }

    companion object {
        /**
         * Keys for the mode and blacklist type held in the arguments Bundle.
         */
        private const val KEY_SELECT_TYPE = "selectType"
        private const val KEY_BLACKLIST_TYPE = "blacklistType"

        /**
         * Creates a new instance of the contact list fragment. If you need to set a listener
         * to be run when a contact is clicked, you should set it using setListener.
         *
         * @return contact list fragment
         */
        @JvmStatic
        fun newInstance(): NewContactListFragment {
            // With no mode given, the fragment runs in Private mode.
            return newInstance(SelectType.Private)
        }

        @JvmStatic
        fun newInstance(selectType: SelectType): NewContactListFragment {
            val args = Bundle()
            // The mode is stored in the arguments, so it belongs to this fragment alone.
            args.putString(KEY_SELECT_TYPE, selectType.name)
            val fragment = NewContactListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(selectType: SelectType, blacklistType: BlacklistType?): NewContactListFragment {
            val args = Bundle()
            args.putString(KEY_SELECT_TYPE, selectType.name)
            // The key is written even for a null type. The getter then takes the fromId path
            // instead of falling back to OTHER.
            args.putString(KEY_BLACKLIST_TYPE, blacklistType?.ids)
            val fragment = NewContactListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The listener is a plain field and is not stored in the arguments, so a recreated instance
     * needs it set again.
     */
    fun setListener(listener: OnContactClickListener?) {
        mListener = listener
    }

    /**
     * Runs on a worker thread over the adapter's selected contacts. For each contact, a
     * conversation found for its full number is flagged private and saved. The number is then
     * split on commas, and each part is either inserted as a Private row or, if already private,
     * reported with a toast on the UI thread. Any exception is logged, and in that case
     * onPrivateContactsAdded is never reached, so the dialog stays open.
     */
    private fun markCheckedConversationsAsPrivate() {
        val thread = Thread {
            try {
                for (c in contactAdapter.selectedContactList) {
                    var conversationId: Long? = null

                    if (c.phoneNumber == null) {
                        return@Thread
                    }

                    // The lookup uses the whole stored number, which may still contain commas.
                    conversationId = DataSource.findConversationId(mContext, c.phoneNumber!!)
                    if (conversationId != null) {
                        val conversation = DataSource.getConversation(mContext, conversationId)
                        if (conversation != null) {
                            conversation.isPrivate = true

                            DataSource.updateConversationSettings(mContext, conversation)
                            Analytics.getInstance().logEvent("ACT_SuccessAddPrivateContact", hashMapOf<String, Any>("source" to "contact_list"))
                        }
                    }

                    if (c.phoneNumber == null) {
                        return@Thread
                    }

                    // Example: "555,666" with 555 already private shows the toast once and inserts
                    // only 666.
                    val phoneNumbers = Pattern.compile(",").split(c.phoneNumber!!)
                    for (phoneNumber in phoneNumbers) {
                        if (PrivateUtils.isPrivateNumber(mContext, phoneNumber)) {
                            com.blankj.utilcode.util.ThreadUtils.runOnUiThread { showAlreadyPrivateToast() }
                            Analytics.getInstance().logEvent("ACT_FailToAddPrivateContact", hashMapOf<String, Any>("reason" to "already_added"))
                        } else {
                            val priv = Private()
                            priv.phoneNumber = phoneNumber
                            DataSource.insertPrivate(mContext, priv)
                            Analytics.getInstance().logEvent("ACT_SuccessAddPrivateConversation", hashMapOf<String, Any>("source" to "contact_list"))
                        }
                    }
                }
                // Runs after every selected contact has been processed, so the success toast
                // follows even if some numbers were already private.
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread { onPrivateContactsAdded() }
            } catch (e: Exception) {
                Log.e("ContactManager", "Unexpected error", e)
            }
        }

        thread.start()
    }

    private fun showAlreadyPrivateToast() {
        ToastUtils.makeToast(mContext, mContext.getString(R.string.already_private_contact))
    }

    /**
     * Shows the success toast, tells the listener to refresh by passing null, then dismisses the
     * dialog.
     */
    private fun onPrivateContactsAdded() {
        if (rootView != null && mContext != null) {
            ToastUtils
                .makeToast(mContext, mContext.getString(R.string.success_add_private_contact))
            if (mListener != null) {
                mListener!!.onContactClick(null)
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Runs on a worker thread over the selected contacts. It blocks any conversation found for a
     * contact's number and inserts a Blacklist row for it. A number that is already blacklisted
     * shows a toast and ends the whole pass: later contacts are not processed, the listener is not
     * called and the dialog stays open.
     */
    private fun blockCheckedConversationsAndAddToBlacklist() {
        val thread = Thread {
            for (c in contactAdapter.selectedContactList) {
                var conversationId: Long? = null
                if (c.phoneNumber == null) {
                    return@Thread
                }
                if (BlacklistUtils.isSameBlacklistPhoneNumber(mContext, c.phoneNumber!!)) {
                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
                        showAlreadyBlacklistedToast()
                    }
                    Analytics.getInstance().logEvent("ACT_FailToAddBlacklistContact", hashMapOf<String, Any>("source" to "contact_list"))
                    return@Thread
                }
                conversationId = DataSource.findConversationId(mContext, c.phoneNumber!!)
                if (conversationId != null) {
                    val conversation = DataSource.getConversation(mContext, conversationId)
                    if (conversation != null) {
                        // The conversation is blocked by id in addition to the number being
                        // blacklisted.
                        DataSource.blockConversation(mContext, conversation.id)
                        Analytics.getInstance().logEvent("ACT_SuccessAddBlacklistConversation", hashMapOf<String, Any>("source" to "contact_list"))
                    }
                }
                if (c.phoneNumber == null) {
                    return@Thread
                }
                val phoneNumber = c.phoneNumber!!
                // The stored number has its formatting cleared, while the duplicate check and
                // conversation lookup above use the raw number.
                val cleanAddress = PhoneNumbersUtils.clearFormatting(phoneNumber)
                val b = Blacklist()
                // The type is set only when one is known; otherwise the Blacklist row keeps its
                // own default.
                mBlacklistType?.let { type -> b.blacklistType = type.ids }
                b.phoneNumber = cleanAddress
                DataSource.insertBlacklist(mContext, b)
                Analytics.getInstance().logEvent("ACT_SuccessAddBlacklistContact", hashMapOf<String, Any>("source" to "contact_list"))
            }
            // Reached only after all contacts are processed. It notifies the listener with null
            // and dismisses the dialog on the UI thread.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(Runnable {
                if (mListener != null) {
                    mListener!!.onContactClick(null)
                }
                dismissAllowingStateLoss()
            })
        }
        thread.start()
    }

    private fun showAlreadyBlacklistedToast() {
        ToastUtils.makeToast(mContext, mContext.getString(R.string.ever_blacklist))
    }

}
