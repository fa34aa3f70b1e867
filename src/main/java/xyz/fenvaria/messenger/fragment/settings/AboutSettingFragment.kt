/*
 * Builds an about screen made of two lists. The first shows the app version and the device maker
 * and model. The second shows privacy policy and terms of service rows. onCreateView inflates the
 * layout before filling either list, because both fill steps read rootView. Row clicks come back
 * to onThinkItemClick, which dispatches on the item id. The version row opens an about screen and
 * the two legal rows open a URL in an article viewer matched to the current dark setting, and all
 * three log an analytics event.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.ui.activity.AboutActivity

import analytics.Analytics

import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser

class AboutSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {
    var rootView: View? = null
    /**
     * Resolved on first use and then cached, so it keeps whatever activity was attached at that
     * first read.
     */
    private val fragmentActivity: FragmentActivity? by lazy { activity }

    companion object {

        /**
         * These ids tag rows when the lists are built and select the branch in onThinkItemClick,
         * so each pair must stay in step.
         */
        const val ITEM_ID_APP_VERSION = 1
        const val ITEM_ID_DEVICE_INFO = 2
        const val ITEM_ID_PRIVATE_POLICY = 3
        const val ITEM_ID_WEB_SERVICE = 4
    }

    private fun openWebsite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onThinkItemClick(itemView: ThinkListItemView, position: Int, itemId: Int) {
        // ITEM_ID_DEVICE_INFO has no branch here, so tapping the device row does nothing.
        when (itemId) {
            ITEM_ID_APP_VERSION -> {
                val i = Intent(fragmentActivity, AboutActivity::class.java)
                startActivity(i)
                Analytics.getInstance().sendEvent("CLK_AppVersion", null)
            }
            ITEM_ID_PRIVATE_POLICY -> {
                // Because of the != true test, a detached fragment whose activity is null also
                // gets theme 1. Only an attached activity in dark mode gets theme 2. Text size is
                // one step above Settings.mediumFont.
                ArticleIntent.Builder(context, ArticleParser.ARTICLE_API_KEY)
                    // light theme (1) unless the app is currently dark (2)
                    .setTheme(if (activity?.let { Settings.isCurrentlyDarkTheme(it) } != true) 1 else 2)
                    .setTextSize(Settings.mediumFont + 1)
                    .build()
                    .launchUrl(context, Uri.parse("https://legal.example/privacy_policy.html"))
                Analytics.getInstance().sendEvent("CLK_PrivacyPolicy", null)
            }
            ITEM_ID_WEB_SERVICE -> {
                // Same viewer setup as the privacy branch; only the URL and the event name differ.
                ArticleIntent.Builder(context, ArticleParser.ARTICLE_API_KEY)
                    .setTheme(if (activity?.let { Settings.isCurrentlyDarkTheme(it) } != true) 1 else 2)
                    .setTextSize(Settings.mediumFont + 1)
                    .build()
                    .launchUrl(context, Uri.parse("https://legal.example/terms_of_service.html"))
                Analytics.getInstance().sendEvent("CLK_TermsOfService", null)
            }
        }
    }

    override fun beforeToggleButtonSwitched(
        view: View,
        position: Int,
        itemId: Int,
        isOn: Boolean
    ): Boolean {
        // Returning true lets every toggle proceed; neither list built here contains a toggle row.
        return true
    }

    override fun afterToggleButtonSwitched(view: View, position: Int, itemId: Int, isOn: Boolean) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_about_setting, container, false)
        // Must run after inflation, since both fill methods dereference rootView with !!.
        setupView()
        return rootView
    }

    private fun setupView() {
        fillDataWithAbout()
        fillDataWithPlatform()
    }

    private fun fillDataWithAbout() {
        val items: MutableList<ThinkListItemView> = ArrayList()

        // The itemView variable is reassigned for the second row, and each row registers this
        // fragment as its click listener.
        var itemView: ThinkListItemViewOperation = ThinkListItemViewOperation(
            activity,
            ITEM_ID_APP_VERSION,
            getString(R.string.app_version)
        )
        itemView.setThinkItemClickListener(this)
        // versionName can be null, for example when the package lookup fails.
        itemView.setComment(versionName)
        items.add(itemView)

        itemView = ThinkListItemViewOperation(
            activity,
            ITEM_ID_DEVICE_INFO,
            getString(R.string.device_info)
        )
        itemView.setThinkItemClickListener(this)
        itemView.setComment(getDeviceInfo())
        items.add(itemView)

        val adapter = ThinkListAdapter(items)
        adapter.isDividerEnabled = true
        // Each list gets its own adapter, looked up by id inside the freshly inflated rootView.
        rootView!!.findViewById<ThinkList>(R.id.tl_about_app_info).setAdapter(adapter)
    }

    private fun fillDataWithPlatform() {
        val items: MutableList<ThinkListItemView> = ArrayList()
        var itemView: ThinkListItemViewOperation = ThinkListItemViewOperation(
            activity,
            ITEM_ID_PRIVATE_POLICY,
            getString(R.string.privacy_policy)
        )
        itemView.setThinkItemClickListener(this)
        itemView.setComment(getString(R.string.privacy_policy_summary))
        items.add(itemView)

        itemView = ThinkListItemViewOperation(
            activity,
            ITEM_ID_WEB_SERVICE,
            getString(R.string.terms_of_service)
        )
        itemView.setThinkItemClickListener(this)
        itemView.setComment(getString(R.string.terms_of_service_summary))
        items.add(itemView)

        val adapter = ThinkListAdapter(items)
        adapter.isDividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_about_platform).setAdapter(adapter)
    }

    val versionName: String?
        get() {
            try {
                // Yields null when no activity is attached or when the lookup throws; the
                // exception is swallowed.
                val pm = fragmentActivity?.packageManager
                if (pm != null) {
                    val appInfo = pm.getPackageInfo(fragmentActivity!!.packageName, 0)
                    if (appInfo != null) {
                        val versionName = appInfo.versionName
                        return versionName
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            return null
        }

    private fun getDeviceInfo(): String {
        // Joins maker and model with a comma and a space: MANUFACTURER "M" and MODEL "N1" give "M,
        // N1".
        return Build.MANUFACTURER + ", " + Build.MODEL
    }
}
