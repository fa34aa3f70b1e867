/*
 * Runs the messenger's search screen as a full-screen dialog. Typed queries arrive through
 * search() and are looked up in contacts, conversations and messages on a worker thread. The
 * picture and video categories instead list media messages grouped by month. The conversation id
 * argument sets the scope: -1 means a global search with the contact strip shown, and any other
 * value limits message search to that conversation. Results return to the main thread through
 * mHandler and are dropped once the query has changed. isCategoryModel switches the input area
 * between text entry and a category chip, and leaving the screen goes through an optional exit
 * interstitial before the dialog is dismissed.
 */
package xyz.fenvaria.messenger.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welvelix.message.common.SoftKeyboardHelper
import com.welvelix.message.common.SoftKeyboardLayoutListener
import config.ConfigHolder
import ads.AdPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.pro.ProStatusManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.ImageViewerActivity
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.SearchContactAdapter
import xyz.fenvaria.messenger.adapter.search.SearchAdapter
import xyz.fenvaria.messenger.adapter.search.SearchCategoryAdapter
import xyz.fenvaria.messenger.adapter.search.SearchMediaAdapter
import xyz.fenvaria.messenger.model.SearchCategory
import xyz.fenvaria.messenger.model.SearchMediaInfo
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MediaMessage
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.util.listener.SearchListener
import xyz.fenvaria.messenger.utils.BannerAdHelper
import xyz.fenvaria.messenger.utils.GridSpaceItemDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Registers itself as the listener for its own adapters and for dialog key events, so clicks in
 * the result, contact, category and media lists all land in the overrides below.
 */
class SearchFragment : BaseAppDialogFragment(), SearchListener, ContactClickedListener,
    SearchCategoryAdapter.OnSearchCategoryClickListener, DialogInterface.OnKeyListener,
    SearchMediaAdapter.OnSearchMediaClickListener {

    /**
     * Holds the rows for typed queries. showList swaps it with the browse views, and
     * dismissKeyboard takes its window token.
     */
    var list: RecyclerView? = null

    private var searchAdapter: SearchAdapter? = null
    /**
     * Null only when the fragment has no arguments. newInstance always sets arguments, so an id
     * that was left out reads back as -1, which means a global search.
     */
    private var conversationId: Long? = null
    /**
     * Read when the soft keyboard hides. The screen falls back to the browse views and the
     * placeholder only while this is true.
     */
    var isNull = false

    /**
     * The category picked last. It is saved with the instance state so a restore can reload the
     * same media, and clearSearchText leaves it set.
     */
    private var currentCategoryModel: SearchCategory? = null
    /**
     * True while a category chip stands in for the text input. In that state openSearchInput does
     * not show the input or keyboard, and a keyboard hide does not bring back the placeholder.
     */
    private var isCategoryModel = false
    /**
     * The current query. Background results whose query no longer equals this value are discarded.
     */
    private var query: String? = null
    /**
     * Device contacts minus private numbers. If the device query returns nothing, the list stays
     * empty and is queried again on the next resume, and showList then shows the no-recent-contact
     * text.
     */
    var allContacts = mutableListOf<Conversation>()

    /**
     * The chip for the active category, kept so clearSearchText can remove it from the chip group.
     */
    private var categoryChipItem: Chip? = null

    /**
     * Set only when the argument was given. Any non-null color stops runSearchQueries from
     * searching conversations.
     */
    private var conversationColor: Int? = null

    var contactList: RecyclerView? = null

    private var contactContainer: View? = null

    private var chipGroup: ChipGroup? = null
    var searchEmptyView: View? = null

    private var tvSearchCategoryTitle: TextView? = null

    private var searchContainer: View? = null
    private var searchShowView: View? = null
    private var searchView: EditText? = null
    var ivInputClear: ImageView? = null

    var rvSearchMediaContent: RecyclerView? = null

    private var tvSearchRecentContact: TextView? = null
    private var rvSearchCategory: RecyclerView? = null

    private var mContext: Context? = null

    var searchMediaAdapter: SearchMediaAdapter? = null

    /**
     * Starts with an empty list and is created on first use, when initRecyclerView attaches it to
     * the horizontal contact strip.
     */
    private val contactAdapter: SearchContactAdapter by lazy {
        SearchContactAdapter(mutableListOf(), this@SearchFragment)
    }

    // ===== Top Bar =====
    private var vTopBar: View? = null
    private var ivBack: ImageView? = null
    private var ivSearch: ImageView? = null
    private var tvSearch: TextView? = null

    /**
     * Created at most once per fragment instance. loadBottomBannerIfNeeded returns early once this
     * exists.
     */
    private var mBannerAdHelper: BannerAdHelper? = null

    private var vgSearchAdBottomContainer: ViewGroup? = null
    private var vgSearchBottomCardContainer: ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // With arguments present, the -1 default fills in an absent id.
        conversationId = arguments?.getLong(ARG_CONVERSATION_ID, -1)
        if (arguments?.containsKey(ARG_CONVERSATION_COLOR) == true) {
            // Read only when the key exists, so a missing color stays null instead of becoming 0.
            conversationColor = arguments?.getInt(ARG_CONVERSATION_COLOR)
        }
        initView(view)

        // Handle insets for the search list elements
        activity?.let { act ->
            if (act is MessengerActivity) {
                // Only a MessengerActivity host adjusts the search list elements for insets.
                act.insetController.modifySearchListElements(this)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, by which point initView has already found both ad containers
        // this call needs.
        loadBottomBannerIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Contacts are queried only while allContacts is empty, but the list
        // setup runs each time.
        displayAllContacts()
        val context = context
        // Pro users never see the bottom ad container, even when a banner was loaded in
        // onViewCreated.
        if (context != null && ProStatusManager.getInstance(context).isProActive()) {
            vgSearchAdBottomContainer?.visibility = View.GONE
        }
    }

    /**
     * Loads the device contacts (without private numbers) once in the background,
     * then sets up the contact list on the main thread.
     */
    private fun displayAllContacts() {
        val currentActivity = activity ?: return
        // A finishing or destroyed activity gets neither the contact query nor the list setup.
        if (!currentActivity.isDestroyed && !currentActivity.isFinishing) {
            CoroutineScope(Dispatchers.IO).launch {
                // Checked on the IO thread, so a list filled by an earlier resume skips the device
                // query.
                if (allContacts.isEmpty()) {
                    val contacts = ContactUtils.queryContacts(currentActivity, DataSource).map { contact ->
                        Conversation().apply {
                            title = contact.name
                            phoneNumbers = contact.phoneNumber
                            imageUri = contact.imageUri
                            colors = contact.colors
                        }
                    }.toMutableList()
                    val privateList = DataSource.getPrivateAsList(currentActivity)
                    if (privateList.isNotEmpty()) {
                        // A set of the private phone numbers. Conversations matching them are
                        // removed through PrivateNumberFilter.
                        val privateNumbers = privateList.map { it.phoneNumber }.toSet()
                        contacts.removeAll(PrivateNumberFilter(privateNumbers))
                    }
                    // Replaced as a whole rather than appended to, so a repeated run cannot
                    // duplicate entries.
                    allContacts = contacts
                }
                // The list setup always runs on the main thread, whether or not contacts were just
                // loaded.
                withContext(Dispatchers.Main, ContactListSetupCoroutine(this@SearchFragment, currentActivity))
            }
        }
    }

    /**
     * Sets up the search result, contact, category and media lists.
     */
    private fun initRecyclerView(view: View) {
        list = view.findViewById<RecyclerView>(R.id.search_content)
        // The last argument is false for a global search (id -1), and true for any other id or a
        // null id.
        searchAdapter = SearchAdapter(
            query,
            null,
            null,
            null,
            this@SearchFragment,
            conversationColor,
            conversationId == null || conversationId != -1L
        )
        list?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = searchAdapter
        }
        // Lays the contact strip out horizontally, one row of contacts.
        contactList = view.findViewById<RecyclerView>(R.id.recycler_contact)?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = contactAdapter
        }

        tvSearchRecentContact = view.findViewById<TextView>(R.id.tv_search_no_recent_contact)

        rvSearchCategory = view.findViewById<RecyclerView>(R.id.rv_search_category)?.apply {
            // Shows the categories from SearchCategory.initSearchCategory in two columns.
            layoutManager = GridLayoutManager(activity, 2)
            val adapter = SearchCategoryAdapter(this@SearchFragment).also { it.setData(SearchCategory.initSearchCategory()) }
            this.adapter = adapter
            // Both spacing values are 20 dp converted to pixels for the current screen.
            addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    com.blankj.utilcode.util.SizeUtils.dp2px(20.0f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(20.0f)
                )
            )
        }

        // Created before its RecyclerView is found, then attached after the layout manager is set.
        searchMediaAdapter = SearchMediaAdapter(this@SearchFragment)
        rvSearchMediaContent = view.findViewById<RecyclerView>(R.id.search_media_content)?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        this.rvSearchMediaContent?.adapter = searchMediaAdapter
    }

    /**
     * Applies the search input background and attaches its text watcher.
     */
    private fun initSearchView() {
        // A fixed light-gray background. onUpdateTopBarBgColor later replaces it with the
        // primary-color shape.
        searchView?.setBackgroundColor(Color.parseColor("#F2F2F2"))
        // Every text change, including the clearing in clearSearchText, passes through
        // SearchInputWatcher.
        searchView?.addTextChangedListener(SearchInputWatcher(this))
    }

    /**
     * Sets up a listener to detect soft keyboard visibility changes.
     * Manages layout elements like the search input and content visibility.
     */
    private fun initSoftKeyBoard(view: View) {
        val keyboardHelper = SoftKeyboardHelper(activity)
        // Keyboard visibility is inferred from layout changes of the root view; only the hide
        // callback does any work.
        view.addOnLayoutChangeListener(
            SoftKeyboardLayoutListener(
                keyboardHelper,
                object : SoftKeyboardHelper.SoftKeyboardListener {
                    override fun onSoftKeyboardHide(softKeyboardLength: Int) {
                        // With the flag set, a hidden keyboard returns the screen to the browse
                        // views and hides the text input.
                        if (isNull) {
                            showList(false)

                            searchView?.isVisible = false
                            // In category mode the placeholder stays hidden, because the chip
                            // occupies the input area.
                            if (!isCategoryModel) {
                                searchShowView!!.isVisible = true
                            }

                        }
                    }

                    override fun onSoftKeyboardShow(softKeyboardLength: Int) {

                    }

                }
            )
        )
    }

    private fun initView(view: View) {
        initRecyclerView(view)
        chipGroup = view.findViewById<ChipGroup?>(R.id.chip_group)
        searchEmptyView = view.findViewById<View?>(R.id.rl_search_empty_view)
        tvSearchCategoryTitle = view.findViewById<TextView?>(R.id.tv_search_category_title)
        // The back icon takes the same exit path as the hardware back key.
        view.findViewById<View>(R.id.iv_search_back).setOnClickListener {
            onExitSearchClick()
        }
        searchContainer = view.findViewById<View?>(R.id.rl_search_container)
        searchShowView = view.findViewById<View?>(R.id.ll_search_content)
        // Tapping the placeholder area opens the real input. clickSearchContainer fires this same
        // listener.
        searchContainer?.setOnClickListener { openSearchInput() }

        contactContainer = view.findViewById<View?>(R.id.ll_contact)

        searchView = view.findViewById<EditText>(R.id.search_view)
        // Tints the cursor with the app's main color. The !! requires the layout to contain
        // search_view.
        ColorUtils.setCursorDrawableColor(searchView!!, Settings.mainColorSet.color)
        initSearchView()

        ivInputClear = view.findViewById<ImageView?>(R.id.iv_search_input_clear)
        ivInputClear?.setOnClickListener { clearSearchText() }

        // The contact strip appears only in global search; a search scoped to one conversation
        // hides it.
        if (conversationId == -1L) {
            contactContainer?.visibility = View.VISIBLE
        } else {
            contactContainer?.visibility = View.GONE
        }

        initSoftKeyBoard(view)

        // Simulates a tap on the search container 10 ms after onCreateView returns, so the input
        // opens and asks for the keyboard without user action.
        mHandler.postDelayed({ clickSearchContainer() }, 10)

        vgSearchAdBottomContainer = view.findViewById(R.id.ll_search_ad_bottom_container)
        vgSearchBottomCardContainer = view.findViewById(R.id.fl_search_bottom_card_container)

        // bind top bar views
        vTopBar = view.findViewById(R.id.ll_search_top_bar)
        // This is the same back view that got the exit click listener above; here it is kept so it
        // can be tinted.
        ivBack = view.findViewById(R.id.iv_search_back)
        ivSearch = view.findViewById(R.id.iv_search_icon)
        tvSearch = view.findViewById(R.id.tv_search_input)
    }

    /**
     * Hides the placeholder, shows the search input and focuses it.
     */
    private fun openSearchInput() {
        // Hide the placeholder and show the actual search input
        searchShowView?.isVisible = false

        searchView?.let { edit ->
            ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
            // In category mode only the placeholder is hidden; the input stays hidden and no
            // keyboard is shown.
            if (!isCategoryModel) {
                edit.isVisible = true
                edit.requestFocus()
                // Show the keyboard shortly after the input gains focus.
                mHandler.postDelayed({ showKeyboard(edit) }, 100)
            }
        }
    }

    private fun showKeyboard(it: EditText) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(it)
    }

    private fun clearSearchText() {
        // Clearing the text fires the text watcher before any visibility changes.
        searchView?.setText("")
        searchView?.isVisible = false
        searchShowView?.isVisible = true
        // In category mode, clearing drops the chip and shows the empty text input instead of the
        // placeholder, and hides the media list.
        if (isCategoryModel) {
            chipGroup?.removeView(categoryChipItem)
            searchView?.isVisible = true
            searchShowView?.isVisible = false
            rvSearchMediaContent?.isVisible = false
        }
        // Every path through this method leaves category mode.
        isCategoryModel = false
        dismissKeyboard()
    }

    /**
     * Runs when the category chip is tapped. Unlike clearSearchText, it keeps any typed text,
     * hides the empty view and the clear button, and leaves the keyboard alone.
     */
    private fun removeCategoryChip(chip: Chip) {
        chipGroup?.removeView(chip)
        searchEmptyView?.isVisible = false
        rvSearchMediaContent?.isVisible = false
        isCategoryModel = false
        searchView?.isVisible = true
        ivInputClear?.isVisible = false
    }

    private fun clickSearchContainer() {
        // performClick runs the listener set in initView, which is openSearchInput.
        searchContainer?.performClick()
    }

    private fun onExitSearchClick() {
        // Dismissal is left to the interstitial path, which may first show an ad.
        shownExitInterstitialAdIfNeeded()
    }

    private fun loadBottomBannerIfNeeded() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // A banner is loaded only when the layout has both the ad container and the card
        // container.
        val vgAdBottomContainer = vgSearchAdBottomContainer ?: return
        val vgAdCardContainer = vgSearchBottomCardContainer ?: return

        // Guards against loading a second banner if the view is created again for the same
        // instance.
        if (mBannerAdHelper != null) {
            return
        }

        mBannerAdHelper = BannerAdHelper.newInstance(this)
        val bannerPlacement = "B_Search"
        // The scene is tracked before the load, whether or not an ad ends up showing.
        AdsManager.getInstance().trackAdScene(AdType.Banner, bannerPlacement)
        mBannerAdHelper?.loadAndShowAd(
            activity,
            bannerPlacement,
            vgAdBottomContainer,
            vgAdCardContainer,
            false,
            SearchBottomBannerCallback()
        )
    }

    private fun loadSearch() {
        // Each call starts a new thread, so quick successive queries can finish out of order. A
        // result whose query is no longer the current one is dropped.
        val query = query
        // No earlier thread is stopped. The local copy of query is what the worker searches with
        // and what its result is later compared against.
        Thread { runSearchQueries(query) }.start()
    }

    /**
     * Queries contacts, conversations and messages on a background thread,
     * then posts the results to the main thread.
     */
    private fun runSearchQueries(query: String?) {
        // Read on the worker thread. A null activity leaves all three lists empty.
        val act = activity
        // Holds the contact matches handed to the main-thread post. The list stays empty unless
        // the search is global.
        val contacts = AtomicReference<MutableList<Contact>?>(mutableListOf())
        if (conversationId == -1L) {
            contacts.set(act?.let { DataSource.searchContactAsList(it, query) }?.toMutableList() ?: mutableListOf())
        }

        // Conversations are searched only in a global search with no conversation color; otherwise
        // the list is empty.
        val conversations = if (act != null && conversationColor == null && conversationId == -1L) {
            // Each of the three searches is capped at 60 results.
            DataSource.searchConversationsAsList(act, query, 60).toMutableList()
        } else {
            mutableListOf<Conversation>()
        }
        Log.d("SearchFragment", "loadSearch conversations list = ${conversations.size}")

        val messages = if (act == null) {
            mutableListOf<Message>()
        } else if (conversationId == -1L) {
            // A global search looks through all messages. A scoped search looks only in
            // conversationId, which must then be non-null.
            DataSource.searchMessagesAsList(act, query, 60).toMutableList()
        } else {
            DataSource.searchConversationMessagesAsList(act, query, conversationId!!, 60).toMutableList()
        }
        Log.d("SearchFragment", "loadSearch messages list = ${messages.size}")
        mHandler.post {
            // Example: the user types "ab" and then "abc". If the "ab" thread finishes last, its
            // query no longer equals this.query and its results are ignored.
            if (query == this.query) postSearchResults(conversations, messages, contacts)
        }
    }

    private fun postSearchResults(
        conversations: List<Conversation>,
        messages: List<Message>,
        contacts: AtomicReference<MutableList<Contact>?>
    ) {
        // The empty view is shown only when every list is empty and the query has text. An empty
        // query with no results leaves it hidden.
        val hasEmpty = (conversations.isEmpty() && messages.isEmpty() &&
            (contacts.get().isNullOrEmpty())) &&
            !query.isNullOrEmpty()
        // Both branches still hand the lists to the adapter, so rows from an earlier query are
        // replaced even when nothing matched.
        if (hasEmpty) {
            if (searchEmptyView == null) {
                setSearchResults(conversations, messages, contacts.get()!!)
                return
            }
            searchEmptyView!!.isVisible = true
            setSearchResults(conversations, messages, contacts.get()!!)
        } else {
            searchEmptyView?.isVisible = false
            setSearchResults(conversations, messages, contacts.get()!!)
        }
    }

    private fun setSearchResults(conversations: List<Conversation>, messages: List<Message>, contacts: List<Contact>) {
        // The adapter receives the query along with the three result lists.
        searchAdapter?.updateCursors(query, conversations, messages, contacts)
    }

    private fun loadSearchMediaData(category: SearchCategory) {
        // Fetched on the calling thread before the chip is built. A null or empty result takes the
        // empty-view branch below.
        val allMediaMessages = activity?.let { DataSource.getAllMediaMessages(it) }
        activity?.let { act ->
            val chipItem: Chip = Chip(activity, null).also {
                it.text = getString(category.getTextStr())
                it.setChipBackgroundColorResource(R.color.search_bar_bg)
                it.setTextColor(ContextCompat.getColor(act, R.color.search_item_color))
                it.chipStrokeWidth = 3f
                it.chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(act, R.color.search_item_color))
                it.isCloseIconVisible = false
                // Tapping the chip leaves category mode through removeCategoryChip.
                it.setOnClickListener { removeCategoryChip(it as Chip) }
            }
            categoryChipItem = chipItem
            chipGroup?.let {
                // Inserted before the group's last child. With an empty group the index is -1,
                // which appends the chip.
                it.addView(chipItem, it.childCount - 1)
            }
            // No media messages at all means the empty view shows immediately and no background
            // work starts.
            if (allMediaMessages.isNullOrEmpty()) {
                searchEmptyView?.isVisible = true
                rvSearchMediaContent?.isVisible = false
            } else {
                val messages = allMediaMessages

                // Grouping the media in the background to keep the UI responsive.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Filtering and month grouping run on the IO dispatcher. Only their result
                    // switches back to the main thread.
                    val grouped = messages.groupByCategory(category)
                    // Media exists but none matches the category, so the empty-media path runs
                    // instead.
                    if (grouped.isNotEmpty()) {
                        val newSearchResult = grouped.groupByMonth()
                        withContext(Dispatchers.Main, ShowMediaResultsCoroutine(this@SearchFragment, newSearchResult))
                    } else {
                        withContext(Dispatchers.Main, ShowEmptyMediaCoroutine(this@SearchFragment))
                    }
                }
            }
        }
    }

    private fun List<Message>.groupByCategory(category: SearchCategory) : List<Message> {
        return when (category) {
            // Picture keeps static images only, Video keeps video mime types, and any other
            // category yields an empty list, which leads to the empty view.
            SearchCategory.Picture -> {
                this.filter { MimeType.isStaticImage(it.mimeType) }
            }
            SearchCategory.Video -> {
                this.filter { MimeType.isVideo(it.mimeType.toString()) }
            }
            else -> {
                emptyList()
            }
        }
    }

    private fun List<Message>.groupByMonth() : List<SearchMediaInfo> {
        // A new formatter per call, used only inside this method. Keys follow the default locale
        // and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // groupBy keeps keys in the order they first appear and keeps message order within each
        // group. Example: three messages, two from one month and one from another, give two
        // SearchMediaInfo entries.
        return this.groupBy { msg ->
            dateFormat.format(Date(msg.timestamp))
        }.map { (dateStr, list) ->
            SearchMediaInfo(dateStr, list)
        }
    }

    override fun onStart() {
        super.onStart()
        // A missing window skips all of the dialog setup.
        dialog?.let { dialog ->
            val dialogWindow = dialog.window ?: return
            // Not cancelable, so the back key reaches onKey and the exit interstitial path instead
            // of closing the dialog directly.
            dialog.setCancelable(false)
            dialog.setOnKeyListener(this)
            with(dialogWindow) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // The window fills the screen, sits at the bottom and dims nothing behind it.
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setDimAmount(0f)
            }
        }
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        // With a primary-colored top bar, every icon, hint and text in the bar turns white, and
        // the input areas switch to the primary background shape.
        super.onUpdateTopBarBgColor(color)
        ivBack?.setColorFilter(Color.WHITE)
        searchView?.setHintTextColor(Color.WHITE)
        searchView?.setTextColor(Color.WHITE)
        searchView?.setBackgroundResource(R.drawable.shape_search_bg_primary)
        ivInputClear?.setColorFilter(Color.WHITE)
        ivSearch?.setColorFilter(Color.WHITE)
        tvSearch?.setTextColor(Color.WHITE)
        searchContainer?.setBackgroundResource(R.drawable.shape_search_bg_primary)
        searchShowView?.setBackgroundResource(R.drawable.shape_search_bg_primary)
    }

    private fun shownExitInterstitialAdIfNeeded() {
        // The keyboard is hidden before any ad or dismissal, even if the activity is already gone.
        dismissKeyboard()
        val activity = activity ?: return

        val exitPlacement = "I_ExitSearch"

        // Tracked on every exit attempt, before deciding whether an ad shows.
        AdsManager.getInstance().trackAdScene(AdType.Interstitial, exitPlacement)

        // An ad is shown only to non-pro users and only when AdPresenter allows it for this
        // placement. Otherwise the dialog is dismissed here directly.
        if (!ProStatusManager.getInstance(activity).isProActive()
            && AdPresenter.shouldShow(activity, exitPlacement)) {
            AdPresenter.show(
                activity,
                exitPlacement,
                SearchExitInterstitialAdCallback(activity, this)
            )
        } else {
            // Records the skip, then dismisses only while the activity is alive and the fragment
            // is still added.
            AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, exitPlacement, "should_not_show")
            if (!activity.isFinishing
                && !activity.isDestroyed
                && isAdded
            ) {
                // Allows the dismissal even after the host's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun numberClicked(search: String) {
    }

    override fun onClicked(conversation: Conversation) {
        // phoneNumbers must be non-null. Example: "123;456" becomes "123, 456" before the
        // conversation lookup.
        val findNumber = conversation.phoneNumbers!!.replace(";", ", ")

        activity?.let {
            // A local variable that shadows the fragment field, so the search scope is left
            // unchanged.
            var conversationId = DataSource.findConversationId(it, findNumber)
            // No conversation with these numbers exists yet, so one is created from an info
            // message (type 5) saying there are no messages with the contact.
            if (conversationId == null) {
                val message = Message().apply {
                    // info message
                    type = 5
                    data = activity?.getString(R.string.no_messages_with_contact)
                    timestamp = TimeUtils.now
                    mimeType = MimeType.TEXT_PLAIN
                    read = true
                    seen = true
                    sentDeviceId = -1
                }

                // insertMessage returns the id of the conversation the message went into.
                conversationId =
                    DataSource.insertMessage(message, findNumber, it)
            } else {
                // An existing conversation is unarchived before it is opened.
                DataSource.unarchiveConversation(it, conversationId)
            }
            // The conversation is opened only if it can be loaded; a null result opens nothing.
            val conversation = DataSource.getConversation(it, conversationId!!)
            conversation?.let { found -> CreateConversationActivity.startWithConversation(it, found.id) }
        }
    }

    override fun onSearchSelected(conversation: Conversation) {
        activity?.let { act ->
            val conversationId = conversation.id
            // Only archived conversations are unarchived; others open as they are.
            if (conversation.archive) {
                DataSource.archiveConversation(act, conversationId, false)
            }
            CreateConversationActivity.startWithConversation(act, conversationId)
            dismissKeyboard()
        }
    }

    override fun onSearchSelected(message: Message) {
        activity?.let { act ->
            val conversationId = message.conversationId
            // The message path unarchives unconditionally, then opens the conversation at that
            // message.
            DataSource.archiveConversation(act, conversationId, false)
            CreateConversationActivity.startWithMessage(act, message.conversationId, message.id)
            dismissKeyboard()
        }
    }

    override fun onSearchContact(contact: Contact) {
        Log.d("SearchFragment", "onSearchContact contact is ${contact.phoneNumber}")

        // Looks up a Conversation by the contact's number, not an id. requireContext and
        // requireActivity throw if the fragment is detached.
        val isConversationId = DataSource.getConversationByPhoneNumber(requireContext(), contact.phoneNumber!!)
        if (isConversationId == null) {
            val message = Message().apply {
                // info message
                type = 5
                data = requireActivity().getString(R.string.no_messages_with_contact)
                timestamp = TimeUtils.now
                mimeType = MimeType.TEXT_PLAIN
                read = true
                seen = true
                sentDeviceId = -1
            }

            // A local id, so the fragment's conversationId field (the search's scope, which later
            // searches, showList and the contact strip read) stays as it is.
            val conversationId =
                DataSource.insertMessage(
                    message,
                    contact.phoneNumber!!,
                    requireActivity()
                )
            // A null id from the insert opens nothing. This branch returns without dismissing the
            // keyboard.
            if (conversationId != null) {
                CreateConversationActivity.startWithConversation(requireActivity(), conversationId!!)
            }
            return
        }

        if (isConversationId.archive) {
            DataSource.archiveConversation(
                requireContext(),
                isConversationId.id,
                false
            )
        }
        // The keyboard is dismissed only after the existing conversation has been opened.
        CreateConversationActivity.startWithConversation(requireActivity(), isConversationId.id)
        Log.d(
            "SearchFragment",
            "onSearchContact conversation is ${isConversationId.id}"
        )
        dismissKeyboard()
    }

    override fun onSearchMediaClick(messageList: List<MediaMessage>, position: Int) {
        val activity = activity ?: return
        val intent = Intent(activity, ImageViewerActivity::class.java)
        // The viewer gets -1 as the conversation id and the tapped item's message id.
        intent.putExtra("conversation_id", -1L)
        intent.putExtra("message_id", messageList[position].message.id)
        startActivity(intent)
    }

    /**
     * Bound to the main looper. It runs the delayed UI steps and receives the results posted from
     * search threads.
     */
    internal var mHandler: Handler = Handler(Looper.getMainLooper())

    private fun dismissKeyboard() {
        // Clearing focus comes first. The hide request uses the result list's window token, so a
        // null list means a null token.
        searchView?.clearFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            list?.windowToken, 0
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Category mode is restored only when a saved bundle says it was active.
        isCategoryModel = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SEARCH_CATEGORY_IS_USED, false)
        if (isCategoryModel) {
            // Any saved value other than the picture constant, including a missing one, restores
            // Video.
            if (savedInstanceState?.getString(KEY_SEARCH_CATEGORY_MODEL) == VALUE_SEARCH_CATEGORY_PICTURE) {
                currentCategoryModel = SearchCategory.Picture
            } else {
                currentCategoryModel = SearchCategory.Video
            }
            // Reloads the media and adds a fresh chip, then applies the same UI changes as
            // searchCategoryClick.
            loadSearchMediaData(currentCategoryModel!!)
            isCategoryModel = true
            ivInputClear?.isVisible = true
            searchShowView?.isVisible = false
            searchView?.isVisible = false
            dismissKeyboard()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is always saved. The category is written only when one was chosen, and any
        // non-Video category is saved as picture.
        outState.putBoolean(KEY_SEARCH_CATEGORY_IS_USED, isCategoryModel)
        if (currentCategoryModel != null) {
            if (currentCategoryModel == SearchCategory.Video) {
                outState.putString(KEY_SEARCH_CATEGORY_MODEL, VALUE_SEARCH_CATEGORY_VIDEO)
            } else {
                outState.putString(KEY_SEARCH_CATEGORY_MODEL, VALUE_SEARCH_CATEGORY_PICTURE)
            }
        }
    }

    /**
     * Supplies empty extras instead of the defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Gives the base class the top bar view that initView found.
     */
    override fun getTopBar(): View? = vTopBar

    fun search(query: String?) {
        // The query is stored before loadSearch, so the worker's copy and the stale check both see
        // it.
        this.query = query
        loadSearch()
    }

    override fun searchCategoryClick(searchCategory: SearchCategory) {
        // The category is stored first so onSaveInstanceState can persist it.
        currentCategoryModel = searchCategory
        loadSearchMediaData(searchCategory)
        isCategoryModel = true
        ivInputClear?.isVisible = true
        searchShowView?.isVisible = false
        searchView?.isVisible = false
        dismissKeyboard()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled, and only on key up. Other keys, and the key-down event,
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_UP) {
                shownExitInterstitialAdIfNeeded()
                // Consumes the key-up event so the dialog's own back handling does not also run.
                return true
            }
        }
        return false
    }

    /**
     * true shows the result list and hides the browse views; false does the reverse.
     */
    fun showList(show: Boolean) {
        list?.isVisible = show
        contactList?.isVisible = !show
        rvSearchCategory?.isVisible = !show
        tvSearchCategoryTitle?.isVisible = !show
        if (!show) {
            // On return to browsing, the contact container reappears only for a global search.
            if (conversationId == -1L) {
                contactContainer?.visibility = View.VISIBLE
            }
        } else {
            contactContainer?.visibility = View.GONE
        }
        // With no contacts, the strip stays hidden and the no-recent-contact text shows, whichever
        // way show was set.
        if (allContacts.isEmpty()) {
            tvSearchRecentContact?.isVisible = true
            contactList?.isVisible = false
        }
    }

    /**
     * True only for a non-null, non-empty query.
     */
    fun isSearching() = query != null && query!!.isNotEmpty()

    companion object {
        // Bundle keys and values for saving and restoring category mode.
        const val KEY_SEARCH_CATEGORY_IS_USED = "search_category_is_used"
        const val KEY_SEARCH_CATEGORY_MODEL = "search_category_model"
        const val VALUE_SEARCH_CATEGORY_VIDEO = "search_category_video"
        const val VALUE_SEARCH_CATEGORY_PICTURE = "search_category_picture"
        // Argument keys read in onCreateView.
        private const val ARG_CONVERSATION_ID = "conversation_id"
        private const val ARG_CONVERSATION_COLOR = "conversation_color"

        /**
         * Creates a new instance of SearchFragment, optionally scoped
         * to a specific conversation or with a custom theme color.
         */
        fun newInstance(
            conversationId: Long? = null,
            conversationColor: Int? = null
        ): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            // Only non-null values are stored, so an omitted id reads back as -1 and gives a
            // global search.
            conversationId?.let { args.putLong(ARG_CONVERSATION_ID, it) }
            conversationColor?.let { args.putInt(ARG_CONVERSATION_COLOR, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
