/*
 * Hosts the private-messages screen, which switches between a conversation list fragment and a
 * contact list fragment in one container. fillFragment wires both tabs to onClick, which recolors
 * the tabs, swaps fragments by hide/show and records the active tab in isContact so the add menu
 * item reaches the right fragment. While selectedModel is true, home and finish leave that mode
 * instead of closing the screen. onResume shows a set-passcode banner when no passcode is stored
 * and sets FLAG_SECURE unless screenshots are enabled, while onCreate and onStart drive the
 * bottom-banner and interstitial ad placements.
 */
package xyz.fenvaria.messenger.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType

import ads.AdPresenter

import navigation.onStartClearTopActivity

import account.pro.ProStatusManager

import dialog.SetPasswordDialog

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment
import xyz.fenvaria.messenger.shared.data.Settings

class PrivateActivity : ConversationBaseActivity(), View.OnClickListener {

    /**
     * True while the contact tab is active; decides whether the add menu item goes to the contact
     * fragment or the conversation fragment.
     */
    private var isContact = false
    /**
     * Selection mode flag: when true, modifyToolbar shows a close icon and hides the tabs, and
     * home or finish only clears the flag instead of leaving the screen.
     */
    var selectedModel: Boolean = false

    /**
     * Both fragments are created with the activity; the conversation list is added in
     * fillFragment, and the contact list only on the first switch to its tab.
     */
    private var conversationListFragment: PrivateConversationListFragment = PrivateConversationListFragment()
    private var contactListFragment: PrivateContactListFragment = PrivateContactListFragment()

    /**
     * Each view is looked up by id on first access and then reused.
     */
    private val conversationText: TextView by lazy { findViewById(R.id.tv_conversation) }
    private val contactText: TextView by lazy { findViewById(R.id.tv_contact) }
    private val conversationIcon: AppCompatImageView by lazy { findViewById(R.id.iv_conversation) }
    private val contactIcon: AppCompatImageView by lazy { findViewById(R.id.iv_contact) }
    private val setPasswordCard by lazy { findViewById<View>(R.id.fl_set_password_container) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.getInstance().sendEvent("ACT_EnterPrivateMessages", null)

        loadBottomAds("B_PrivateMessage")

        // The banner opens passcode setup, or the passcode entry screen when a passcode already
        // exists.
        setPasswordCard.setOnClickListener {
            Analytics.getInstance().sendEvent("CLK_SetPrivateBanner", null)

            showPasscodeSetup()
        }

        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, "I_EnterPrivate")
    }

    private fun addContactFragment() {
        // Switching tabs always leaves selection mode and redraws the toolbar before the fragments
        // change.
        selectedModel = false
        modifyToolbar()
        // The contact fragment is added under its class name the first time; afterwards the tag
        // lookup finds it, so it is only shown and then reloaded through initData.
        if (supportFragmentManager.findFragmentByTag(PrivateContactListFragment::class.simpleName) == null) {
            // begin a fragment transaction
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.conversation_list_container, contactListFragment, PrivateContactListFragment::class.simpleName)
            transaction.hide(conversationListFragment)
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(conversationListFragment)
            transaction.show(contactListFragment)
            transaction.commit()
            contactListFragment.initData()
        }
    }

    private fun addConversationFragment() {
        selectedModel = false
        modifyToolbar()
        val transaction = supportFragmentManager.beginTransaction()
        // The contact fragment is in the manager only after the contact tab has been opened once,
        // so it is hidden only in that case.
        if (contactListFragment.isAdded) {
            transaction.hide(contactListFragment)
        }
        transaction.show(conversationListFragment)
        transaction.commit()
        // Reloads the conversations on every switch back to this tab.
        conversationListFragment.recyclerManager.loadConversations()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun contactSelected() {
        // Mirror of conversationSelected: for both label and icon, the active tab takes the theme
        // color from Settings.mainColorSet and the other tab takes the unselected color.
        conversationText.setTextColor(getColor(R.color.tab_unselect_color))
        contactText.setTextColor(Settings.mainColorSet.color)

        conversationIcon.setImageDrawable(getDrawable(R.drawable.ic_private_conversation_unable))
        conversationIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
        contactIcon.setImageDrawable(getDrawable(R.drawable.ic_private_contact_able))
        contactIcon.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun conversationSelected() {
        conversationText.setTextColor(Settings.mainColorSet.color)
        contactText.setTextColor(getColor(R.color.tab_unselect_color))

        conversationIcon.setImageDrawable(getDrawable(R.drawable.ic_private_conversation_able))
        conversationIcon.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
        contactIcon.setImageDrawable(getDrawable(R.drawable.ic_private_contact_unable))
        contactIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
    }

    override fun fillFragment() {
        // Registers this activity as the click handler for both tabs, then adds the conversation
        // list as the initial fragment.
        findViewById<View>(R.id.tab_conversation).setOnClickListener(this)
        findViewById<View>(R.id.tab_contact).setOnClickListener(this)
        
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.conversation_list_container, conversationListFragment, PrivateConversationListFragment::class.simpleName)
        transaction.commit()

        // When started with OPEN_CONTACT true, a simulated click runs the same onClick path as a
        // user tap and switches to contacts.
        if (intent.getBooleanExtra(OPEN_CONTACT, false)) {
            findViewById<View>(R.id.tab_contact).performClick()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the screen becomes visible, so the interstitial check repeats on every
        // return.
        shownInterstitialAdIfNeeded()
    }

    /**
     * Handles the two menu actions and home, and returns false in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_private_conversation -> {
                if (!isContact) {
                    conversationListFragment.addPrivate()
                } else {
                    contactListFragment.addPrivate()
                }
                Analytics.getInstance().sendEvent("CLK_AddPrivateContacts_Head", null)
            }

            R.id.menu_private_setting -> {
                SettingsActivity.startPrivatesSettings(this)
                Analytics.getInstance().sendEvent("CLK_SettingsPrivateMessages", null)
            }

            android.R.id.home -> {
                // In selection mode, home only leaves the mode and turns off selection in the
                // conversation adapter; otherwise it closes through finish.
                if (selectedModel) {
                    selectedModel = false
                    modifyToolbar()
                    conversationListFragment.recyclerManager.adapter!!.setSelectModel(false)
                } else {
                    finish()
                }
            }
        }

        return false
    }

    override fun finish() {
        // Any finish call, including the one from home, first ends selection mode; only a call
        // made while selectedModel is false closes the screen.
        if (selectedModel) {
            selectedModel = false
            modifyToolbar()
            conversationListFragment.recyclerManager.adapter!!.setSelectModel(false)
        } else {
            super.finish()
            // isFromSetting is inherited from the base class; when it is false,
            // onStartClearTopActivity gets a lambda that adds FLAG_ACTIVITY_SINGLE_TOP to its
            // intent.
            if (!isFromSetting) {
                onStartClearTopActivity { intent -> intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
            }
            Analytics.getInstance().sendEvent("CLK_ExitPrivateMessages", null)
        }
    }

    /**
     * Reapplies the toolbar as the action bar and picks its look from selectedModel: a close icon
     * with the tabs hidden, or a back icon with the private title and visible tabs.
     */
    fun modifyToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (selectedModel) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
                tab.visibility = View.GONE
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
                toolbar!!.title = Settings.privateTitleName
                tab.visibility = View.VISIBLE
            }
            // Rebuilds the menu so that onCreateOptionsMenu drops or restores the add and settings
            // items for the current mode.
            invalidateOptionsMenu()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override  fun onClick(view: View) {
        // Each tab sets isContact, recolors the tabs, swaps the fragment and logs its own event;
        // clicks on other view ids are ignored.
        if (view.id == R.id.tab_conversation) {
            isContact = false
            conversationSelected()
            addConversationFragment()

            Analytics.getInstance().sendEvent("CLK_ShowPrivateConversations", null)
        } else if (view.id == R.id.tab_contact) {
            isContact = true
            contactSelected()
            addContactFragment()

            Analytics.getInstance().sendEvent("CLK_ShowPrivateContacts", null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The menu items exist only outside selection mode.
        if (!selectedModel) {
            inflater.inflate(R.menu.private_add, menu)

            // mutate gives this icon its own drawable state, so tinting it to the toolbar text
            // color leaves other uses of the same resource untouched.
            menu.findItem(R.id.menu_add_private_conversation).icon?.apply {
                mutate().setTintList(ColorStateList.valueOf(toolbar!!.textColor))
            }
            menu.findItem(R.id.menu_private_setting).icon?.apply {
                mutate().setTintList(ColorStateList.valueOf(toolbar!!.textColor))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Checked on each resume, so the banner follows the passcode stored at that moment.
        setPasswordCard.visibility = if (Settings.privateConversationsPasscode.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Block screenshots unless the user has allowed them
        val preferences = getSharedPreferences("app_config", MODE_PRIVATE)
        // A missing key counts as false, so FLAG_SECURE is set by default.
        if (preferences?.getBoolean("enable_screenshot", false) != true) {
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun initToolbar() {
        super.initToolbar()

        // Replaces the title set by the base toolbar setup with the private title from Settings.
        toolbar!!.title = Settings.privateTitleName
    }

    private fun shownInterstitialAdIfNeeded() {
        // The interstitial is shown only when AdPresenter allows it and pro status is inactive;
        // otherwise should_not_show is reported for the same placement.
        if (AdPresenter.shouldShowInterstitial(this, "I_EnterPrivate") && !ProStatusManager.getInstance(this).isProActive) {
            AdPresenter.showInterstitial(this, "I_EnterPrivate", object : AdPresenter.AdCallback {
                override fun onAdShowed() {
                    Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
                }

                override fun onAdClosed(completed: Boolean) {
                    Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
                }
            })
        } else {
            AdsManager.getInstance().notifyAdResult(
                AdType.Interstitial,
                "I_EnterPrivate",
                "should_not_show"
            )
        }
    }

    /**
     * Offers the dialog at most once: a stored flag ends the method early, and the dialog is
     * offered only while no passcode exists.
     */
    fun showSetPasswordDialog() {
        val preferences = getSharedPreferences("app_config", MODE_PRIVATE)
        val hasClicked = preferences?.getBoolean("user_has_click_set_private_password", false)
        if (hasClicked == true) {
            return
        }
        if (Settings.privateConversationsPasscode.isNullOrBlank()) {
            val setPasswordDialog = SetPasswordDialog()
            setPasswordDialog.listener = object : SetPasswordDialog.RequestSetPasswordListener {
                override fun onRequestSetPassword() {
                    showPasscodeSetup()
                }
            }
            // The dialog appears after 500 ms, and the flag is written in the same delayed block,
            // so it is stored only once the dialog has been shown.
            Handler().postDelayed({
                setPasswordDialog.showSafely(this, SetPasswordDialog::class.simpleName)
                val config = getSharedPreferences("app_config", MODE_PRIVATE)
                val editor = config?.edit()
                editor?.putBoolean("user_has_click_set_private_password", true)
                editor?.apply()
            }, 500)
        }
    }

    /**
     * With no passcode stored, opens PasscodeLockActivity in Setup mode directly; otherwise
     * PasscodeLockActivity.show is called with this activity and 185.
     */
    private fun showPasscodeSetup() {
        val openSetup = {
            val intent = Intent(this, PasscodeLockActivity::class.java).apply {
                putExtra("type", PasscodeLockActivity.LockActionType.Setup)
            }
            startActivity(intent)
        }
        if (Settings.privateConversationsPasscode.isNullOrBlank()) {
            openSetup()
        } else {
            // A passcode already exists, so it has to be entered first
            PasscodeLockActivity.show(this, 185)
        }
    }

    companion object {
        const val OPEN_CONTACT = "open_contact"

        /**
         * Builds the intent whose OPEN_CONTACT extra fillFragment reads, so openContact true makes
         * the screen open on the contact tab.
         */
        fun startActivity(activity: Activity, openContact: Boolean) {
            val intent = Intent(activity, PrivateActivity::class.java)
            intent.putExtra(OPEN_CONTACT, openContact)
            activity.startActivity(intent)
        }
    }
}
