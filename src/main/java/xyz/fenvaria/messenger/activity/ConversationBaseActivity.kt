/*
 * Base screen for conversation views. onCreate inflates the shared layout and reads the
 * from-settings flag. It then asks the permission helper about the default SMS app and runs
 * setupView. setupView calls the open initToolbar and fillFragment hooks, paints the toolbar,
 * status bar and navigation bar with the main color, and wires the select-all toggle. Subclasses
 * supply content and select-all logic by overriding fillFragment, checkIsAllConversationsSelected
 * and onClickSelectAllConversation. loadBottomAds decides from pro status and network quality
 * whether to request a banner; when the banner shows, the callback makes its container visible and
 * drops the placeholder.
 */
package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.view.WhitableToolbar
import app.concurrent.AppContextHolder
import account.pro.ProStatusManager
import io.fotoapparat.routine.photo.DpConverter

open class ConversationBaseActivity : BaseAppActivity() {

    /**
     * Filled from KEY_IS_FROM_SETTING in onCreate, defaulting to false.
     */
    var isFromSetting = false
    /**
     * Holds the presenter from the latest createBannerAd call; each banner load replaces it.
     */
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null
    /**
     * Like the other lazy views here, this is resolved on first read and so must not be read
     * before setContentView runs in onCreate.
     */
    val toolbar by lazy {
        findViewById<View>(R.id.toolbar) as WhitableToolbar
    }
    private val permissionHelper = MainPermissionHelper(this)
    val tab by lazy {
        findViewById<View>(R.id.tab)
    }

    val mBottomAdsPlaceHolder by lazy {
        findViewById<View>(R.id.bottom_banner_pro_place_view)
    }
    val mBottomAdsContainer by lazy {
        findViewById<FrameLayout>(R.id.ads_bottom_card_container)
    }

    val mBottomAdsRootContainer by lazy {
        findViewById<View>(R.id.view_ad_bottom_root_container)
    }


    val vSelectAllConversation by lazy {
        findViewById<View>(R.id.ll_conversation_select_all_container)
    }

    private val ivSelectAllConversation by lazy {
        findViewById<AppCompatImageView>(R.id.iv_conversation_select_all)
    }


    open fun fillFragment() {}

    open fun initToolbar() {
        this.setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Default says nothing is fully selected; updateSelectAllConversationStatus uses the answer to
     * set the select-all icon.
     */
    open fun checkIsAllConversationsSelected(number: Int): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_base)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        isFromSetting = intent.getBooleanExtra(KEY_IS_FROM_SETTING, false)
        // Runs on every creation; the helper decides what, if anything, to request.
        permissionHelper.requestDefaultSmsApp()

        // Called after setContentView because setupView reads the lazily found views.
        setupView()
    }

    open fun onClickSelectAllConversation(selected: Boolean) {}

    private fun setupView() {
        // initToolbar runs before fillFragment, so the action bar already exists when the content
        // is attached.
        initToolbar()
        fillFragment()
        @Suppress("UsePropertyAccessSyntax")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val mainColors = Settings.mainColorSet.color

        if (toolbar != null) {
            toolbar!!.setBackgroundColor(mainColors)
        }

        ActivityUtils.setStatusBarColor(this, mainColors, mainColors)
        ColorUtils.checkBlackBackground(this)

        MainColorController(this).configureNavigationBarColor()

        // A click flips the icon's selected state and hands the new state to
        // onClickSelectAllConversation.
        vSelectAllConversation.setOnClickListener { view -> onSelectAllClick(this, view) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to the helper so that it can react to the default-SMS request it
        // started.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Gives the base class the toolbar as this screen's top bar.
     */
    override val topBar: View
        get() = toolbar

    override fun onStart() {
        super.onStart()
        val mainColors = Settings.mainColorSet.color
        // Colors are reapplied on each start, so a main color changed elsewhere shows when the
        // user returns.
        ActivityUtils.setStatusBarColor(this, mainColors, mainColors)
        ActivityUtils.setTaskDescription(this)
    }

    /**
     * Reports the banner event on every call, before deciding. A banner is requested only for
     * non-pro users on a good network. Otherwise the whole ad area is hidden and the result is
     * reported as should_not_show.
     */
    fun loadBottomAds(adScene: String) {
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, adScene)
        mBottomAdsPlaceHolder.setOnClickListener { view -> onBottomAdsPlaceholderClick(this, view) }
        val isPro = ProStatusManager.getInstance(AppContextHolder.application).isProActive
        val isGoodNetwork = DpConverter.isGoodNetwork()
        if (!isPro && isGoodNetwork) {
            loadAndShowBannerAdIfNeeded(adScene)
        } else {
            mBottomAdsRootContainer.visibility = View.GONE
            AdsManager.getInstance().notifyAdResult(AdType.Banner, adScene, "should_not_show")
        }
    }

    private fun loadAndShowBannerAdIfNeeded(adScene: String) {
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            this, mBottomAdsContainer, adScene,
            object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    // The root container becomes visible only once an ad has actually shown, and
                    // the placeholder is then taken out of the ad container.
                    mBottomAdsRootContainer.visibility = View.VISIBLE
                    mBottomAdsContainer.removeView(mBottomAdsPlaceHolder)
                }

                override fun isCollapsible(): Boolean {
                    return false
                }

                override fun onAdFailedToShow() {
                    // Only the failure is reported; the visibility of the ad area is left as it
                    // was.
                    AdsManager.getInstance().notifyAdResult(AdType.Banner, adScene, "failed_to_show")
                }

                override fun getLocalExtraParameters(): MutableMap<Any?, Any?>? {
                    return null
                }
            }
        )
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        // Restores the window appearance before repainting the toolbar with the new color.
        getWindowInsetHelper().restoreAppearance()
        if (toolbar != null) {
            toolbar!!.setBackgroundColor(color)
        }
    }

    fun showSelectAllConversation(show: Boolean) {
        vSelectAllConversation.isVisible = show
    }

    fun updateSelectAllConversationStatus(lastCheckedPosition: Int) {
        // lastCheckedPosition is passed straight to the subclass check; the icon is selected only
        // when that check returns true.
        ivSelectAllConversation.isSelected = checkIsAllConversationsSelected(lastCheckedPosition)
    }


    companion object {
        const val KEY_IS_FROM_SETTING = "is_from_setting"


        private fun onBottomAdsPlaceholderClick(activity: ConversationBaseActivity, view: View) {

        }

        private fun onSelectAllClick(activity: ConversationBaseActivity, view: View) {
            // Toggles the icon first, then passes the new state on, so subclasses get the state
            // after the click.
            activity.ivSelectAllConversation.isSelected = !activity.ivSelectAllConversation.isSelected
            activity.onClickSelectAllConversation(activity.ivSelectAllConversation.isSelected)
        }
    }

}
