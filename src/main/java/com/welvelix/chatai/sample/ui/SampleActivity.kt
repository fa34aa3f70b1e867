/*
 * Lets the user pick a sample text from tabbed pages and returns it to the calling screen as the
 * activity result. onCreate styles the bars, wires the ViewPager to a SamplePagerAdapter and a
 * RecyclerTabLayout, then starts a LoadSamplesTask on the thread pool. The task's callback
 * receives this activity, and pagerAdapter is public so code outside the class can reach it.
 */
package com.welvelix.chatai.sample.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import android.content.Intent
import android.os.AsyncTask
import app.concurrent.ThLogger
import com.blankj.utilcode.util.BarUtils
import com.welvelix.chatai.view.RecyclerTabLayout
import samples.SampleActivityConfigCallback
import bridenex.LoadSamplesTask
import ui.sample.SamplePagerAdapter
import ui.sample.SampleTabAdapter
import xyz.fenvaria.messenger.R

class SampleActivity : AppCompatActivity() {

    lateinit var pagerAdapter: SamplePagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: RecyclerTabLayout

    private var loadTask: LoadSamplesTask? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = ContextCompat.getColor(this, R.color.top_bar_bg_color)
        BarUtils.transparentStatusBar(window)
        BarUtils.setNavBarColor(window, color)
        BarUtils.transparentNavBar(window)
        setContentView(R.layout.activity_sample)

        viewPager = findViewById(xyz.fenvaria.messenger.shared.R.id.view_pager)
        findViewById<ImageView>(text.messenger.sms.messaging.mms.R.id.iv_back).setOnClickListener {
            this@SampleActivity.finish()
        }
        pagerAdapter = SamplePagerAdapter().apply {
            // A picked sample goes back to the chat as the "content" extra.
            listener = SamplePagerAdapter.GroupSelectListener { keyValue ->
                setResult(RESULT_OK, Intent().putExtra("content", keyValue.value))
                finish()
            }
        }
        viewPager.adapter = pagerAdapter
        tabLayout = findViewById(R.id.recycler_tab_layout)
        // The tab adapter is given the same ViewPager, so tabs and pages stay in step.
        tabLayout.setUpWithAdapter(SampleTabAdapter(viewPager))
        // A height of zero hides the tab indicator.
        tabLayout.setIndicatorHeight(0)

        if (loadTask != null) {
            loadTask?.cancel(true)
            loadTask = null
        }

        loadTask = LoadSamplesTask(this).apply {
            listener = SampleActivityConfigCallback(this@SampleActivity)
        }
        // loadTask was assigned on the line above, so the !! cannot throw here.
        loadTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


    companion object {
        const val NONE = 0
        private val xorKey = ThLogger.xorKey
    }
}
