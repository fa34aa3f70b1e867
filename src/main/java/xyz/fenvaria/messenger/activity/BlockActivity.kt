/*
 * Runs the blacklist screen: it shows block counts, a notification switch, entry rows that swap
 * fragments into fcv_block_container, and a bottom banner ad. onCreate registers back handling and
 * then calls initView, which reads the launch extra, binds the switch, seeds the counters, starts
 * updateBlockNumber, wires clicks and loads ads. updateBlockNumber reads four counts from
 * DataSource on the IO dispatcher and hands them to UpdateBlockNumberCoroutine on the main thread.
 * It reruns after back-stack pops, contact picks and number additions. selectedModel, set through
 * the multi-select callback, decides whether back leaves select mode or navigates.
 */
package xyz.fenvaria.messenger.activity

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.concurrent.AppContextHolder
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import navigation.onStartClearTopActivity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.pro.ProStatusManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper
import xyz.fenvaria.messenger.fragment.CustomBlockedFragment
import xyz.fenvaria.messenger.fragment.NewContactListFragment
import xyz.fenvaria.messenger.fragment.SelectConversationFragment
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Implements the multi-select callback so that select mode in BlacklistConversationFragment can
 * steer the toolbar and the back button here.
 */
class BlockActivity : BaseAppActivity(), ConversationMultiHelper.ConversationMultiSelectorCallback {

    /**
     * These views are resolved lazily on first access, so they must not be read before
     * setContentView in onCreate. initView writes "0" here and then the stored
     * pref_block_message_count.
     */
    internal val mBlockNumber by lazy {
        findViewById<AppCompatTextView>(R.id.tv_block_number)
    }
    /**
     * initView first fills this with the number_conversation_blocked string formatted with 0,
     * before the async count query starts.
     */
    internal val mBlockConversationNumber by lazy {
        findViewById<AppCompatTextView>(R.id.tv_block_conversation_number)
    }

    internal val mBlockUnreadNumber by lazy {
        findViewById<AppCompatTextView>(R.id.tv_unread_number)
    }
    internal val mBlockContactNumber by lazy {
        findViewById<AppCompatTextView>(R.id.tv_contact_number)
    }

    /**
     * Bound to the main looper, so animateTextView's reposts every 50 ms touch views on the UI
     * thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal var isFetching = true  // Whether the block counts are still loading
    /**
     * This is true only when the launch intent carries KEY_IS_FROM_SETTING set to true. finish
     * then skips the clear-top navigation.
     */
    private var isFromSetting = false

    /**
     * Assigned only in loadAndShowBannerAdIfNeeded, so it stays null when Pro is active or ads are
     * disabled.
     */
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null
    /**
     * Holds the latest count query so that each new updateBlockNumber call cancels the one still
     * running.
     */
    private var mQueryBlockJob: Job? = null

    private val mBottomAdsPlaceHolder by lazy { findViewById<View>(R.id.bottom_banner_pro_place_view) }

    private val mBottomAdsContainer by lazy {
        findViewById<FrameLayout>(
            R.id.ads_bottom_card_container
        )
    }
    private val mBottomAdsRootContainer by lazy { findViewById<View>(R.id.view_ad_bottom_root_container) }
    /**
     * True while the conversation list is in multi-select. The back callback and modifyToolbar
     * both read it.
     */
    var selectedModel = false

    /**
     * Returns ll_toolbar_container, which is resolved on first read through the lazy vTopBar
     * below.
     */
    override val topBar: View
        get() = vTopBar

    /**
     * The conversation list entered or left select mode: the toolbar follows.
     */
    override fun onShowMultiSelector(show: Boolean) {
        // Stored before modifyToolbar because modifyToolbar branches on this field.
        selectedModel = show
        modifyToolbar()
    }

    /**
     * Finds the conversation list by the class-simple-name tag used in the replace transactions.
     * If no fragment has that tag, nothing changes. The SelectConversationFragment overlay is
     * tagged differently, so it is never matched.
     */
    fun modifyToolbar() {
        val fragment =
            supportFragmentManager.findFragmentByTag(BlacklistConversationFragment::class.java.simpleName)
        if (fragment is BlacklistConversationFragment) {
            val cf = fragment as? BlacklistConversationFragment
            if (selectedModel) {
                cf?.showSelectAllConversation(true)
            } else {
                // Hide the Select All option in the toolbar
                cf?.showSelectAllConversation(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind transparent system bars, and is set before the content view is inflated.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(R.layout.activity_blacklist)

        // The callback is created enabled, so it handles every back press. Example: outside select
        // mode with one back-stack entry, it pops and recounts; with zero entries it finishes. In
        // select mode with the list present, it only cancels multi-select.
        onBackPressedDispatcher.addCallback(this@BlockActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!selectedModel) {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                        // Recounting after the pop lets the counters pick up changes made inside
                        // the popped fragment. The query runs asynchronously on IO.
                        updateBlockNumber()
                    } else finish()
                } else {
                    val fragment =
                        supportFragmentManager.findFragmentByTag(BlacklistConversationFragment::class.java.simpleName)
                    if (fragment is BlacklistConversationFragment) {
                        fragment.cancelMultipleStatus()
                    } else {
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStack()
                            updateBlockNumber()
                        } else finish()
                    }
                }

            }

        })

        // Runs after setContentView and the back callback, because initView resolves the lazy
        // views.
        initView()
    }

    /**
     * The header image is chosen on every resume, so a theme or night-mode change takes effect on
     * return.
     */
    override fun onResume() {
        super.onResume()

        // Handle blacklist window top bg
        val ivBlacklistIcon = findViewById<ImageView>(R.id.iv_blacklist_icon)
        // Masks uiMode down to its night bits, so other uiMode flags do not affect the when
        // branches.
        val currentNightMode = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                if (Settings.getBaseTheme() != BaseTheme.ALWAYS_LIGHT) {
                    ivBlacklistIcon.setImageResource(R.drawable.img_blacklist_top_bg)
                } else {
                    ivBlacklistIcon.setImageResource(R.drawable.img_blacklist_top_bg_light)
                }

            }
            else -> {
                // Night mode is not active, we're using the light theme
                ivBlacklistIcon.setImageResource(R.drawable.img_blacklist_top_bg_light)
            }
        }
    }


    /**
     * After the base handling, the window appearance is restored and the back icon and title are
     * forced to white, whatever topBarColor is passed.
     */
    public override fun onUpdateTopBarBgColor(topBarColor: Int) {
        super.onUpdateTopBarBgColor(topBarColor)
        getWindowInsetHelper().restoreAppearance()

        ivBack.setColorFilter(Color.WHITE)
        tvTitle.setTextColor(Color.WHITE)
    }

    private val vTopBar by lazy {
        findViewById<View>(R.id.ll_toolbar_container)
    }

    private val ivBack by lazy {
        findViewById<AppCompatImageView>(R.id.iv_blacklist_back)
    }

    private val tvTitle by lazy {
        findViewById<AppCompatTextView>(R.id.tv_blacklist_title)
    }



    /**
     * Order matters: the extra and switch come first, then the counters are seeded, the async
     * recount starts, clicks are wired, and ads load last.
     */
    private fun initView() {
        isFromSetting = intent.getBooleanExtra(KEY_IS_FROM_SETTING, false)

        initBlacklistSetting()

        mBlockConversationNumber.text = getString(R.string.number_conversation_blocked, 0)
        // Shows 0 and then the stored block-message count (0 when the preference is absent). Both
        // writes happen before the async query returns.
        mBlockNumber.text = "0"
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt(getString(R.string.pref_block_message_count), 0).also {
                mBlockNumber.text = it.toString()
            }
        updateBlockNumber()
        initClickListener()
        loadBottomAds()
    }

    /**
     * isChecked is set inside apply before the listener is attached, so the initial state does not
     * fire the analytics event or a settings write.
     */
    private fun initBlacklistSetting() {
        val scBlacklistNotification: SwitchCompat =
            findViewById<SwitchCompat>(R.id.sc_blacklist_notification_setting).apply {
                isChecked = Settings.getBlockedNotification()
            }

        // Each toggle logs the new on/off state, writes pref_blacklist_notification_content, and
        // then calls Settings.forceUpdate after the write.
        scBlacklistNotification.setOnCheckedChangeListener { compoundButton, isChecked ->
            val analytics = Analytics.getInstance()
            analytics.sendEvent("ACT_ChangeBlockNotificationStatus",
                hashMapOf("status" to if (isChecked) "on" else "off"))

            Settings.setValue(
                this,
                getString(R.string.pref_blacklist_notification_content),
                isChecked
            )
            Settings.forceUpdate(this)
        }

        // Setup accept_contacts_switch
        val acceptContactsSwitch: SwitchCompat =
            findViewById<SwitchCompat>(R.id.sc_blacklist_accept_contacts)
        acceptContactsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
        }
    }

    /**
     * Each row maps to one handler. The back icon and the header image (iv_blacklist_icon) are
     * also clickable.
     */
    private fun initClickListener() {
        findViewById<View>(R.id.iv_blacklist_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<View>(R.id.ll_add_container).setOnClickListener {
            onAddBlacklistClick(it)
        }
        findViewById<View>(R.id.ll_message_block_container).setOnClickListener {
            openBlacklistConversations(it)
        }
        findViewById<View>(R.id.rl_keyword_container).setOnClickListener {
            onSpamKeywordClick(it)
        }
        findViewById<View>(R.id.iv_blacklist_icon).setOnClickListener {
            onBlacklistShieldClick(it)
        }
        findViewById<View>(R.id.rl_contact_container).setOnClickListener {
            onBlacklistNumberClick(it)
        }
    }

    /**
     * Creates a banner for placement "B_BlacklistBottom" in mBottomAdsContainer. A failure only
     * reports "failed_to_show" and does not change container visibility.
     */
    private fun loadAndShowBannerAdIfNeeded() {
        // Load Ads and show
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            this,
            mBottomAdsContainer,
            "B_BlacklistBottom",
            object : AdsManager.BannerAdCallback {
                override fun onAdFailedToShow() {
                    AdsManager.getInstance().notifyAdResult(
                        AdType.Banner,
                        "B_BlacklistBottom",
                        "failed_to_show"
                    )
                }

                // On a shown ad, the root container becomes visible and the placeholder is removed
                // from the ad container.
                override fun onAdShowed() {
                    mBottomAdsRootContainer.visibility = View.VISIBLE
                    mBottomAdsContainer.removeView(mBottomAdsPlaceHolder)
                }

                // The banner is non-collapsible and passes no local extra parameters.
                override fun isCollapsible() = false

                override fun getLocalExtraParameters(): MutableMap<*, *>? {
                    return null
                }
            })
    }

    /**
     * The ad event is reported on every call, before the code decides whether a banner may load.
     */
    private fun loadBottomAds() {
        // Ads
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, "B_BlacklistBottom")
        // An empty listener makes the placeholder consume taps, so they do not reach views beneath
        // it.
        mBottomAdsPlaceHolder.setOnClickListener {
            // Consume clicks on the placeholder
        }
        val isProActive = ProStatusManager.getInstance(AppContextHolder.appContext).isProActive()
        val adsEnabled = io.fotoapparat.routine.photo.b_2.d0()

        // Only a user without active Pro and with adsEnabled true gets a banner. Example: with Pro
        // active, the root container is hidden and "should_not_show" is reported, even when
        // adsEnabled is true.
        if (!isProActive && adsEnabled) {
            loadAndShowBannerAdIfNeeded()
        } else {
            mBottomAdsRootContainer.visibility = View.GONE
            AdsManager.getInstance()
                .notifyAdResult(AdType.Banner, "B_BlacklistBottom", "should_not_show")
        }
    }

    /**
     * Shows PrivateSelectDialog and routes its choice: Conversation opens a picker overlay,
     * Contact opens a contact list, and Number opens a number input. A null or any other model is
     * ignored.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun addBlacklist() {
        val psd = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Blacklist)
        psd.setListener { model: PattenModel? ->
            when (model) {
                PattenModel.Conversation -> {
                    val conversationFragment =
                        BlacklistConversationFragment.newInstance("blacklist_main_page")
                    // The picker is added with add() and without addToBackStack, so it does not
                    // count in backStackEntryCount. BlockNumberRefreshListener receives this
                    // activity.
                    val selectFragment = SelectConversationFragment(conversationFragment)
                    selectFragment.setListener(BlockNumberRefreshListener(this))
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        .add(
                            R.id.fcv_block_container,
                            selectFragment,
                            SelectConversationFragment::class.java.simpleName
                        )
                        .commit()
                }
                PattenModel.Contact -> {
                    val contactFragment = NewContactListFragment.newInstance(SelectType.Blacklist)
                    // Picking contacts triggers a recount when the contact list reports back.
                    contactFragment.setListener { updateBlockNumber() }
                    contactFragment.showSafely(this, NewContactListFragment::class.simpleName)
                }
                PattenModel.Number -> {
                    val inputDialog =
                        InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact)
                    // The entered text goes straight to addBlacklistPhoneNumber, which handles the
                    // duplicate check.
                    inputDialog.addListener { addBlacklistPhoneNumber(it) }
                    inputDialog.showSafely(this, InputNumberDialog::class.simpleName)
                }
                else -> Unit
            }
        }
        psd.showSafely(this, "PrivateSelectDialog")
        // The analytics event is sent after the dialog is requested, whichever option is chosen
        // later.
        Analytics.getInstance().sendEvent("ACT_ShowAddBlacklist", null)
    }

    /**
     * super.finish runs first. Unless the screen was opened from settings, onStartClearTopActivity
     * then starts navigation with a SingleTopIntentSetter.
     */
    override fun finish() {
        super.finish()
        if (!isFromSetting) {
            onStartClearTopActivity { SingleTopIntentSetter(it) }
        }
    }

    private fun updateStatusBarColor() {
        enableEdgeToEdge(SystemBarStyle.auto(
            Color.TRANSPARENT,
            Color.TRANSPARENT
        ))
    }

    /**
     * While isFetching is true, this writes a random value from 0 to 100 and reposts itself
     * through handler. The loop ends on the first run that finds isFetching false.
     */
    private fun animateTextView(textView: TextView) {
        if (isFetching) {
            // Generate a random number between 0 and 100
            val randomNumber = Random.nextInt(101)
            textView.text = randomNumber.toString()

            // Post the update after 50 milliseconds
            handler.postDelayed({
                animateTextView(textView) // Recursively call this function to continue updating
            }, 50)
        }
    }

    /**
     * Cancelling the previous job first means that only the newest query delivers counts to the
     * UI.
     */
    fun updateBlockNumber() {
        mQueryBlockJob?.cancel()
        mQueryBlockJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Skipped once the activity is finishing, so no queries or UI updates run for a
                // closing screen.
                if (!isFinishing) {
                    val blockedConversationCount =
                        DataSource.getBlacklistConversationCount(this@BlockActivity)

                    val blacklists = DataSource.getBlacklistsAsList(this@BlockActivity)
                    // Only entries with a non-empty phoneNumber are counted. Example: three
                    // entries with phone numbers "123", null and "" give contactCount 1.
                    val filteredBlacklists =
                        blacklists.filter { !it.phoneNumber.isNullOrEmpty() }
                    val contactCount = filteredBlacklists.size

                    val blockedMessageCount =
                        DataSource.getMessageTotalCountInBlockConversation(this@BlockActivity)

                    val blockedUnreadConversationCount =
                        DataSource.getBlockedAndUnreadConversationCount(this@BlockActivity)

                    // All four counts are computed on IO first, then passed together to
                    // UpdateBlockNumberCoroutine on the main thread. The order is conversations,
                    // messages, unread, contacts.
                    withContext(
                        Dispatchers.Main,
                        UpdateBlockNumberCoroutine(
                            this@BlockActivity,
                            blockedConversationCount,
                            blockedMessageCount,
                            blockedUnreadConversationCount,
                            contactCount
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from the queries is printed, and ResetFetchingCoroutine then runs
                // on the main thread.
                e.printStackTrace()
                withContext(Dispatchers.Main, ResetFetchingCoroutine(this@BlockActivity))
            }
        }
    }


    /**
     * A number that BlacklistUtils reports as already listed gets a toast and a failure event, and
     * nothing is inserted. Otherwise a Blacklist row is inserted, any existing conversation for
     * the number is blocked, and a recount follows.
     */
    private fun addBlacklistPhoneNumber(phone: String) {
        if (BlacklistUtils.isSameBlacklistPhoneNumber(this, phone)) {
            ToastUtils.makeToast(this, getString(R.string.ever_blacklist))
            Analytics.getInstance()
                .sendEvent("ACT_FailToAddPrivateContact", hashMapOf("reason" to "already_added"))
            return
        }
        val blacklist = Blacklist()
        blacklist.phoneNumber = phone
        DataSource.insertBlacklist(this, blacklist)

        Analytics.getInstance()
            .sendEvent("ACT_SuccessAddPrivateContact", hashMapOf("source" to "phoneNumber"))

        // check if it needs to add blacklist conversation
        DataSource.findConversationId(this, phone)?.let { id ->
            val c = DataSource.getConversation(this, id)!!
            // An existing thread for this number is flagged as blocked and saved, so the number
            // and its conversation are blocked together.
            c.blocked = true
            DataSource.updateConversationSettings(this, c)

            Analytics.getInstance().sendEvent(
                "ACT_SuccessAddBlacklistConversation",
                hashMapOf("source" to "phoneNumber")
            )
        }
        // The recount is posted 500 ms later on a new Handler bound to the calling thread's
        // looper.
        android.os.Handler().postDelayed(
            { updateBlockNumber() },
            500
        )
    }

    /**
     * start launches without KEY_IS_FROM_SETTING, so isFromSetting stays false and finish performs
     * the clear-top navigation.
     */
    companion object {
        const val KEY_IS_FROM_SETTING = "is_from_setting"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BlockActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Calls finish directly and bypasses the back callback, so it neither pops the back stack nor
     * leaves select mode.
     */
    private fun onBackClick(v: View) {
        finish()
    }

    private fun onAddBlacklistClick(v: View) {
        Analytics.getInstance().sendEvent("CLK_AddBlacklist", null)
        addBlacklist()
    }

    /**
     * Tagging with the class simple name lets modifyToolbar and the back callback find this
     * fragment. The list is opened with source "blacklist_mag_list".
     */
    private fun openBlacklistConversations(v: View) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fcv_block_container,
                BlacklistConversationFragment.newInstance("blacklist_mag_list"),
                BlacklistConversationFragment::class.java.simpleName
            )
            .addToBackStack(null).commit()

    }

    /**
     * Opens the same conversation list with source "blacklist_main_page" and adds it to the back
     * stack, so back pops it and recounts.
     */
    private fun onBlacklistShieldClick(v: View) {
        Analytics.getInstance().sendEvent("CLK_BlacklistShield", null)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fcv_block_container,
                BlacklistConversationFragment.newInstance("blacklist_main_page"),
                BlacklistConversationFragment::class.java.simpleName
            )
            .addToBackStack(null).commit()
    }

    /**
     * Opens CustomBlockedFragment for contacts. The back-stack entry makes back pop it and refresh
     * the counts.
     */
    private fun onBlacklistNumberClick(v: View) {
        Analytics.getInstance().sendEvent("CLK_BlacklistNumber", null)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fcv_block_container,
                CustomBlockedFragment.newInstance(CustomBlockedFragment.BlockType.Contacts),
                CustomBlockedFragment::class.java.simpleName
            )
            .addToBackStack(null).commit()
    }

    /**
     * Opens CustomBlockedFragment for keywords and adds it to the back stack in the same way as
     * the contact list.
     */
    private fun onSpamKeywordClick(v: View) {
        Analytics.getInstance().sendEvent("CLK_SpamKeyword", null)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fcv_block_container,
                CustomBlockedFragment.newInstance(CustomBlockedFragment.BlockType.Keywords),
                CustomBlockedFragment::class.java.simpleName
            )
            .addToBackStack(null)
            .commit()
    }

}
