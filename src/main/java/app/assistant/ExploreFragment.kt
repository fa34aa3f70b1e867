/*
 * Builds the explore tab: a ViewPager of sample groups with a tab strip bound to it, filled by a
 * background samples task, plus settings and pro icons. Both icons open the license upgrade screen
 * that LicenseManager's config provider supplies. The settings icon also logs a CLK_Setting
 * analytics event first. Unlike the other tabs, the fragment extends PresenterFragment with the
 * generic Presenter type instead of TabFragment.
 */
package app.assistant

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.welvelix.chatai.view.RecyclerTabLayout

import analytics.Analytics
import app.mvp.Presenter
import app.licensing.LicenseManager
import presenter.PresenterFragment
import bridenex.LoadSamplesTask
import ui.sample.SamplePagerAdapter
import ui.sample.SampleTabAdapter

import xyz.fenvaria.messenger.R

class ExploreFragment : PresenterFragment<Presenter>(), View.OnClickListener {
    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    @JvmField var pagerAdapter: SamplePagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.view_fragment_explore, container, false)

        // 设置点击事件
        rootView.findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener(this)
        val ivPro = rootView.findViewById<AppCompatImageView>(R.id.iv_pro)
       ivPro.setOnClickListener(this)


        // 推荐栏
        val viewPager = rootView.findViewById<ViewPager>(xyz.fenvaria.messenger.shared.R.id.view_pager)
        pagerAdapter = SamplePagerAdapter().apply {
            // The group listener has an empty body, so selecting a group triggers nothing here.
            listener = SamplePagerAdapter.GroupSelectListener { }
        }
        viewPager.adapter = pagerAdapter
        // 绑定标签栏
        val recyclerTabLayout = rootView.findViewById<RecyclerTabLayout>(R.id.recycler_tab_layout)
        // The tab adapter is built from the same ViewPager that holds pagerAdapter, which ties the
        // tab strip to those pages.
        recyclerTabLayout.setUpWithAdapter(SampleTabAdapter(viewPager))
        // A height of 0 leaves the selected-tab indicator with no visible height.
        recyclerTabLayout.setIndicatorHeight(0)
        // 加载页面数据
        val samplesTask = LoadSamplesTask(context).apply {
            // The groups go to the pager (behind its "all" page) once the adapter exists.
            listener = ExploreListCallback(this@ExploreFragment)
        }
        // Runs on the shared thread pool; the listener receives the results once loading finishes.
        samplesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        return rootView
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_setting -> {
                // The event is logged before the context check, so it is recorded even when
                // navigation is skipped.
                Analytics.getInstance().logEvent("CLK_Setting", null)
                // Both buttons lead to the license upgrade page (the library's init guard stays).
                if (context != null) {
                    // The license library's upgrade-page lookup, inlined with its init guard.
                    val provider = LicenseManager.configProvider
                        ?: throw IllegalArgumentException("You must call init method first!")
                    startActivity(Intent(context, provider.getLicenseUpgradeActivity()))
                }
            }

            R.id.iv_pro -> {
                if (context != null) {
                    // The license library's upgrade-page lookup, inlined with its init guard.
                    val provider = LicenseManager.configProvider
                        ?: throw IllegalArgumentException("You must call init method first!")
                    startActivity(Intent(context, provider.getLicenseUpgradeActivity()))
                }
            }
        }
    }
}
