package app.assistant

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.welvelix.chatai.view.RecyclerTabLayout

import analytics.Analytics
import presenter.PresenterFragment
import bridenex.LoadSamplesTask
import ui.sample.SamplePagerAdapter
import ui.sample.SampleTabAdapter

import kotlin.jvm.internal.m_2

import xyz.fenvaria.messenger.R

class ExploreFragment : PresenterFragment(), View.OnClickListener {
    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    private var pagerAdapter: SamplePagerAdapter? = null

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
        // The listener is empty, so tapping a page item does nothing.
        pagerAdapter = SamplePagerAdapter().apply {
            setListener { }
        }
        viewPager.adapter = pagerAdapter
        // 绑定标签栏
        val recyclerTabLayout = rootView.findViewById<RecyclerTabLayout>(R.id.recycler_tab_layout)
        // The tabs follow viewPager through its adapter, and a height of 0 hides the indicator
        // line.
        recyclerTabLayout.setUpWithAdapter(SampleTabAdapter(viewPager))
        recyclerTabLayout.setIndicatorHeight(0)
        // 加载页面数据
        val samplesTask = LoadSamplesTask(context).apply {
            setListener { result: List<RecommendConfigBean> ->
                if (result.isNotEmpty() ) {
                    // Not-null is assumed because onCreateView sets pagerAdapter before the task
                    // starts.
                    pagerAdapter!!.updateItem(result)
                    pagerAdapter!!.notifyDataSetChanged()
                }
                // The listener's return value is unused here.
                null
            }
        }
        m_2.F(samplesTask, arrayOf<Void>())

        return rootView
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_setting -> {
                // The event is logged before the check, so it is sent even when the throw follows.
                Analytics.getInstance().logEvent("CLK_Setting", null)
                // Both buttons throw whenever the fragment is attached, since context is non-null
                // then.
                if (context != null) {
                    throw IllegalArgumentException("You must call init method first!")
                }
            }

            R.id.iv_pro -> {
                if (context != null) {
                    throw IllegalArgumentException("You must call init method first!")
                }
            }
        }
    }
}
