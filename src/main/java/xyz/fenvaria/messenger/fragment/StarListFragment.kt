/*
 * Shows the user's starred messages in a vertical list and switches to an empty view when there
 * are none. It also puts an optional interstitial ad in front of two navigations. onCreateView
 * inflates the layout and then runs initView, which loads the starred messages from DataSource
 * into a StarAdapter that calls this fragment back on clicks and deletions. A click opens a
 * StarMessageDetailFragment, and a back press returns through the hosting MessengerActivity. Each
 * navigation happens only after its ad helper has either shown an ad or skipped it; Pro users and
 * placements that AdPresenter rejects go on without an ad.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import ads.AdPresenter
import account.pro.ProStatusManager
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.adapter.StarAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.listener.StarClickedListener

class StarListFragment : Fragment(), StarClickedListener {
    /**
     * lazy caches the first value it reads, so reading this before the fragment is attached keeps
     * null for the rest of the fragment's life.
     */
    internal val fragmentActivity: FragmentActivity? by lazy { activity }

    var empty: View? = null
    private var recyclerView: RecyclerView? = null
    var adapter: StarAdapter? = null
    private var starredList: ArrayList<Message>? = null

    var rootView: View? = null

    /**
     * Needs rootView to be set first, so it runs only after inflation in onCreateView; the !!
     * reads throw if it is called earlier.
     */
    private fun initView() {
        recyclerView = rootView!!.findViewById(R.id.rv_star_list)
        empty = rootView!!.findViewById(R.id.empty_view)
        recyclerView!!.layoutManager = LinearLayoutManager(rootView!!.context, RecyclerView.VERTICAL, false)
        // The host is cast with as, so any host other than a MessengerActivity throws a
        // ClassCastException here. The listener set below routes the adapter's clicks and
        // deletions back to this fragment.
        adapter = StarAdapter(activity as MessengerActivity).apply {
            setListener(this@StarListFragment)
        }
        recyclerView!!.adapter = adapter
        // The result is cast to ArrayList, so any other List type returned by DataSource would
        // throw. An empty list shows the empty view and hides the list; otherwise the data goes to
        // the adapter and the list is shown.
        starredList = DataSource.getStarredMessageAsList(rootView!!.context) as ArrayList<Message>
        if (starredList!!.isNotEmpty()) {
            adapter!!.setData(starredList!!)
            empty!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        } else {
            empty!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }
    }

    private fun showExitInterstitialAdIfNeeded() {
        // When the host is not a MessengerActivity, nothing happens at all, not even the return.
        val activity = activity
        (activity as? MessengerActivity)?.let { messengerActivity ->
            AdsManager.getInstance().trackAdScene(AdType.Interstitial, "I_SidebarReturnHome")
            // Pro users and placements that may not show an ad go straight back
            if (!ProStatusManager.getInstance(messengerActivity).isProActive()
                && AdPresenter.canShow(messengerActivity, "I_SidebarReturnHome")
            ) {
                // The return runs as soon as the ad shows; onAdClosed calls it again only when
                // completed is false.
                AdPresenter.show(messengerActivity, "I_SidebarReturnHome", object : AdPresenter.AdCallback {
                    override fun onAdShowed() {
                        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
                        messengerActivity.handleReturnStarredListPage()
                    }

                    override fun onAdClosed(completed: Boolean) {
                        Analytics.getInstance().logEvent("ACT_InterstitialDone", null)
                        if (!completed) {
                            messengerActivity.handleReturnStarredListPage()
                        }
                    }
                })
            } else {
                // A skipped ad is recorded with the reason should_not_show, and the return follows
                // at once.
                AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, "I_SidebarReturnHome", "should_not_show")
                messengerActivity.handleReturnStarredListPage()
            }
        }
    }

    private fun showStartMessageDetailPageInterstitialAdIfNeeded(completeAction: () -> Unit) {
        val activity = activity
        // With no attached activity, the method ends without calling completeAction, so the detail
        // page never opens.
        if (activity != null) {
            AdsManager.getInstance().trackAdScene(AdType.Interstitial, "I_ViewStarredMessage")
            if (!ProStatusManager.getInstance(activity).isProActive()
                && AdPresenter.canShow(activity, "I_ViewStarredMessage")
            ) {
                AdPresenter.show(activity, "I_ViewStarredMessage", object : AdPresenter.AdCallback {
                    override fun onAdShowed() {
                        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
                        completeAction()
                    }

                    override fun onAdClosed(completed: Boolean) {
                        Analytics.getInstance().logEvent("ACT_InterstitialDone", null)
                        if (!completed) {
                            completeAction()
                        }
                    }
                })
            } else {
                AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, "I_ViewStarredMessage", "should_not_show")
                completeAction()
            }
        }
    }

    fun handleBackPressedEvent() {
        showExitInterstitialAdIfNeeded()
    }

    /**
     * Returns empty extras, so ViewModels created through this fragment's default factory get none
     * of the default creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_star_list, container, false)
        initView()
        Analytics.getInstance().logEvent("ACT_EnterStarredMessage", null)
        return rootView!!
    }

    override fun onStarClicked(message: Message) {
        // The detail fragment is built inside the callback, so it opens only when the ad helper
        // calls completeAction.
        showStartMessageDetailPageInterstitialAdIfNeeded {
            val starredMessage = StarMessageDetailFragment();
            starredMessage.setMessage(message)
            starredMessage.showSafely(activity, StarMessageDetailFragment::class.simpleName)
            Analytics.getInstance().logEvent("CLK_ViewStarredMsgDetail", null)
        }
    }

    override fun onStarDelete() {
        Analytics.getInstance().logEvent("CLK_RemoveStarred", null)
        // Visibility depends on the adapter's current list, not on starredList, so the empty view
        // appears once the adapter holds no items; a null list from getStarList throws.
        if (adapter!!.getStarList()!!.isEmpty()) {
            empty!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        } else {
            empty!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Takes no arguments; all state is loaded later in onCreateView.
         */
        fun newInstance(): StarListFragment {
            return StarListFragment()
        }
    }

}
