package com.welvelix.chatai.sample.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.ads.TaggedCallback
import app.concurrent.ThLogger
import com.blankj.utilcode.util.c
import com.welvelix.chatai.view.RecyclerTabLayout
import kotlin.jvm.internal.m_2
import samples.SampleActivityConfigCallback
import bridenex.LoadSamplesTask
import ui.sample.SamplePagerAdapter
import ui.sample.SampleTabAdapter
import xyz.fenvaria.messenger.R

class SampleActivity : AppCompatActivity() {

    private lateinit var pagerAdapter: SamplePagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: RecyclerTabLayout

    private var loadTask: LoadSamplesTask? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = ContextCompat.getColor(this, R.color.top_bar_bg_color)
        // Window styling is applied before setContentView so the status bar colour matches the top
        // bar as soon as the layout appears.
        c.c(window)
        c.a(window, color)
        c.b(window)
        setContentView(R.layout.activity_sample)

        viewPager = findViewById(xyz.fenvaria.messenger.shared.R.id.view_pager)
        findViewById<ImageView>(text.messenger.sms.messaging.mms.R.id.iv_back).setOnClickListener {
            this@SampleActivity.finish()
        }
        pagerAdapter = SamplePagerAdapter().apply {
            listener = TaggedCallback(this@SampleActivity, 12)
        }
        viewPager.adapter = pagerAdapter
        tabLayout = findViewById(R.id.recycler_tab_layout)
        tabLayout.setUpWithAdapter(SampleTabAdapter(viewPager))
        // A zero indicator height hides the selection underline, leaving only the tab views to
        // show which page is current.
        tabLayout.setIndicatorHeight(0)

        // In onCreate the field is always null for a fresh instance, so this guard only matters if
        // this block moves to a method that runs more than once.
        if (loadTask != null) {
            loadTask?.cancel(true)
            loadTask = null
        }

        loadTask = LoadSamplesTask(this).apply {
            listener = SampleActivityConfigCallback(this@SampleActivity)
        }
        m_2.F(loadTask, *emptyArray())
    }


    companion object {
        const val NONE = 0
        private val xorKey = ThLogger.xorKey
    }
}
