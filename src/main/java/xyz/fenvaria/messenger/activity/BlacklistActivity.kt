/*
 * Hosts the blacklist conversation list and switches its toolbar between a normal mode and a
 * multi-select mode, tracked in selectedModel. The fragment reports select mode through
 * onShowMultiSelector, which rebuilds the toolbar and menu. System back and the home button both
 * go through handleExitAction, which leaves select mode first and only finishes from normal mode.
 * An entry interstitial may show on create, and finishing hands off to onStartClearTopActivity
 * unless the page was opened from settings.
 */
package xyz.fenvaria.messenger.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import ads.AdPresenter
import analytics.Analytics
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import navigation.onStartClearTopActivity
import kotlin.jvm.internal.Reflection
import account.pro.ProStatusManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper

class BlacklistActivity : ConversationBaseActivity(), ConversationMultiHelper.ConversationMultiSelectorCallback {

    /**
     * True while the list is in multi-select mode; read by modifyToolbar, onCreateOptionsMenu and
     * handleExitAction.
     */
    var selectedModel = false
    /**
     * Created with the activity and added only in fillFragment; every other method uses this same
     * instance.
     */
    val fragment = BlacklistConversationFragment.newInstance("old_page")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.getInstance().sendEvent("ACT_EnterBlacklist", null)
        mBottomAdsRootContainer.visibility = View.GONE
        showEnterInterstitialAdIfNeeded()
        // This enabled callback takes over system back, so back never finishes the activity
        // directly.
        onBackPressedDispatcher.addCallback {
            handleExitAction()
        }
    }

    /**
     * The conversation list entered or left select mode: the toolbar follows.
     */
    override fun onShowMultiSelector(show: Boolean) {
        selectedModel = show
        modifyToolbar()
    }

    fun modifyToolbar(){
        // The action bar is set again and the menu invalidated on every mode change, so
        // onCreateOptionsMenu rebuilds the items for the new mode.
        setSupportActionBar(toolbar)
        val actionBarSafe = supportActionBar
        if (actionBarSafe != null) {
            if (selectedModel){
                actionBarSafe.setHomeAsUpIndicator(R.drawable.ic_close)
                showSelectAllConversation(true)
            }else{
                actionBarSafe.setHomeAsUpIndicator(R.drawable.ic_back)
                toolbar!!.setTitle(getString(R.string.menu_mute_contacts))
                showSelectAllConversation(false)
            }
            toolbar!!.setBackgroundColor(Color.BLACK)
            invalidateOptionsMenu()
            actionBarSafe.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun initToolbar() {

        super.initToolbar()
        toolbar!!.setTitle(getString(R.string.menu_mute_contacts))
    }

    // 判断已选中的数量是否和会话列表的总数相等
    override fun checkIsAllConversationsSelected(selectedConversationsCount: Int): Boolean {
        val conversationListAdapter = fragment.adapter
        if (conversationListAdapter == null) {
            // With no adapter or no list, the result is true only when the count passed is -1.
            // Otherwise it is true when the counts match, e.g. 3 selected of 3 conversations.
            return selectedConversationsCount == -1
        }
        val conversations = conversationListAdapter.conversations
        if (conversations == null) {
            return selectedConversationsCount == -1
        }
        return selectedConversationsCount == conversations.size
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // In select mode nothing is inflated here, leaving only whatever the superclass call adds.
        if (!this.selectedModel) {
            inflater.inflate(R.menu.private_add, menu)
            val searchItem = menu.findItem(R.id.menu_add_private_conversation)
            val searchDrawable = searchItem.icon
            if (searchDrawable != null) {
                // mutate keeps the tint from altering drawable state shared with other users of
                // the same icon.
                searchDrawable.mutate().setTintList(ColorStateList.valueOf(toolbar!!.textColor))
            }
            val menuItem = menu.findItem(R.id.menu_private_setting)
            menuItem.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch returns false, handled ones included. Home logs the exit event even when it
        // only leaves select mode.
        return when (item.getItemId()) {
            android.R.id.home -> {
                handleExitAction()
                Analytics.getInstance().sendEvent("CLK_ExitBlacklist", null)
                false
            }

            R.id.menu_add_private_conversation -> {
                fragment.addBlacklist()
                Analytics.getInstance().sendEvent("CLK_AddBlacklist_Head", null)
                false
            }

            else -> false
        }
    }

    override fun fillFragment() {
        tab.visibility = View.GONE
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The tag is the fragment's simple class name, BlacklistConversationFragment.
        transaction.add(
            R.id.conversation_list_container, fragment,
            Reflection.getOrCreateKotlinClass(fragment.javaClass).simpleName
        )
        transaction.commit()
    }

    override fun finish() {
        super.finish()
        // After finishing, unless opened from settings, onStartClearTopActivity is given an intent
        // modifier that adds FLAG_ACTIVITY_SINGLE_TOP.
        if (!isFromSetting) {
            onStartClearTopActivity { intent -> intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
        }
    }

    private fun handleExitAction() {
        // Leaving select mode resets the flag, toolbar, adapter selection and swipe menus, then
        // returns so the activity stays open.
        if (selectedModel) {
            selectedModel = false
            modifyToolbar()
            fragment.recyclerManager.adapter!!.setSelectModel(false)
            fragment.recyclerView.setSwipeItemMenuEnabled(true)
            return
        }

        finish()
    }

    override fun onClickSelectAllConversation(isSelectAll: Boolean) {
        super.onClickSelectAllConversation(isSelectAll)
        // After the superclass call, the fragment selects or clears every conversation to match.
        fragment.switchSelectAllConversations(isSelectAll)
    }

    private fun showEnterInterstitialAdIfNeeded() {
        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, "I_EnterBlack")
        // Same gate as BaseAppActivity.showInterstitialAdIfNeeded for the I_EnterBlack scene, but
        // with no completion action: nothing waits for the ad to close.
        if (ProStatusManager.getInstance(this).isProActive || !AdPresenter.shouldShowInterstitialAd(this, "I_EnterBlack")) {
            AdsManager.getInstance()
                .notifyAdResult(AdType.Interstitial, "I_EnterBlack", "should_not_show")
            return
        }
        AdPresenter.showInterstitialAd(this, "I_EnterBlack", object : AdPresenter.AdCallback {
            override fun onAdShowed() {
                Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
            }

            override fun onAdClosed(tracked: Boolean) {
                Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }
}
