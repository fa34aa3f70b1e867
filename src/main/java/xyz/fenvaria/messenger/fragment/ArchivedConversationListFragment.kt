/*
 * Shows archived conversations using the shared list behaviour, with its own empty-state icon and
 * text and no tab strip. A back press the base list does not consume returns to the main
 * conversation list. That navigation is passed as a callback, so it runs only once an interstitial
 * ad has appeared or been skipped. The drawer's checked item is kept in step with the list on
 * screen.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.google.android.material.navigation.NavigationView
import account.pro.ProStatusManager
import ads.AdPresenter
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment

/**
 * Displays the list of archived conversations
 */
class ArchivedConversationListFragment : ConversationListFragment() {

    /**
     * Empty extras mean the default view-model factory receives none of the fragment's own keys,
     * such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The !! throws if the fragment is not attached to an activity when the empty state is drawn.
     */
    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun noConversationsIcon() =
        activity!!.getDrawable(R.drawable.ic_empty_archived)

    override fun noConversationsText() = getString(R.string.no_archived_messages_description)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.getInstance().logEvent("ACT_EnterArchivedConversations", null)
    }

    /**
     * Always returns true, so the back press is consumed here even when the base list declines it.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            showExitInterstitialAdIfNeeded {
                activity?.findViewById<NavigationView>(R.id.navigation_view)
                    ?.menu
                    ?.findItem(R.id.drawer_conversation)
                    ?.setChecked(true)
                activity?.title = getString(R.string.app_title)
                (activity as MessengerActivity).displayConversations()
            }
        }

        return true
    }

    /**
     * Reports the ad event first. For non-pro users with an ad available, action runs from the ad
     * callbacks; otherwise it reports should_not_show and runs action at once. With no activity it
     * returns and action never runs.
     */
    private fun showExitInterstitialAdIfNeeded(action: () -> Unit) {
        val activity = activity ?: return
        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, "I_SidebarReturnHome")
        if (!ProStatusManager.getInstance(activity).isProActive && AdPresenter.canShowAd(activity, "I_SidebarReturnHome")) {
            AdPresenter.showAd(activity, "I_SidebarReturnHome", object : AdPresenter.AdCallback {
                override fun onAdShowed() {
                    Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
                    action()
                }

                override fun onAdClosed(adShowed: Boolean) {
                    Analytics.getInstance().logEvent("ACT_InterstitialDone", null)
                    // If the ad was shown, action already ran in onAdShowed, so this guard keeps
                    // it from running twice.
                    if (!adShowed) {
                        action()
                    }
                }
            })
        } else {
            AdsManager.getInstance().notifyAdResult(AdType.Interstitial, "I_SidebarReturnHome", "should_not_show")
            action()
        }
    }

    override fun onConversationContracted(viewHolder: ConversationViewHolder) {
        super.onConversationContracted(viewHolder)
        activity?.findViewById<NavigationView>(R.id.navigation_view)
            ?.menu
            ?.findItem(R.id.drawer_archived)
            ?.setChecked(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the base view exists; the archive view shows no tabs.
        recyclerManager.isTabNeedVisibility(false)
        return result
    }
}
