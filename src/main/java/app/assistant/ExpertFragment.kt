/*
 * Builds the expert tab: a vertical list of guide texts, whose adapter a background experts task
 * fills, plus a settings icon that closes the host activity. onClick also handles iv_pro by
 * opening the license upgrade screen that LicenseManager's config provider supplies.
 */
package app.assistant

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.tabs.TabFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.concurrent.ThLogger
import app.licensing.LicenseManager
import bridenex.LoadExpertsTask
import recommend.GuideTextAdapter

import xyz.fenvaria.messenger.R

class ExpertFragment : TabFragment(), View.OnClickListener {
    @JvmField var guideAdapter: GuideTextAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.view_fragment_expert, container, false)

        // 示例问题
        val guideTextList = rootView.findViewById<RecyclerView>(R.id.ll_guide_text)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        guideTextList.layoutManager = layoutManager

        guideAdapter = GuideTextAdapter().apply {
            // The guide listener has an empty body, so tapping a guide does nothing here.
            listener = GuideTextAdapter.ExpertClickListener { }
        }
        guideTextList.adapter = guideAdapter
        val expertsTask = LoadExpertsTask(context).apply {
            // The experts are appended to the adapter and kept in ExpertListHolder for the chat screen.
            listener = ExpertListCallback(this@ExpertFragment)
        }
        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // queue behind other AsyncTasks.
        expertsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        // 设置点击事件
        rootView.findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener(this)
        return rootView
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_setting -> {
                val activity: Activity? = activity
                activity?.finish()
            }

            R.id.iv_pro -> {
                // A detached fragment skips navigation. A missing provider throws
                // IllegalArgumentException instead of quietly doing nothing.
                if (context != null) {
                    // The license library's upgrade-page lookup, inlined with its init guard.
                    val provider = LicenseManager.configProvider
                        ?: throw IllegalArgumentException("You must call init method first!")
                    startActivity(Intent(context, provider.getLicenseUpgradeActivity()))
                }
            }
        }
    }

    companion object {
        @JvmField val LOG: ThLogger = ThLogger.forClass(ExpertFragment::class.java)
    }
}
