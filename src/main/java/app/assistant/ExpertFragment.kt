package app.assistant

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ads.debug.listeners.CallbackAdapter
import app.concurrent.ThLogger
import bridenex.LoadExpertsTask
import recommend.GuideTextAdapter

import kotlin.jvm.internal.m_2

import xyz.fenvaria.messenger.R

class ExpertFragment : Fragment(), View.OnClickListener {
    private var guideAdapter: GuideTextAdapter? = null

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

        // The listener is empty, so tapping a guide item does nothing.
        guideAdapter = GuideTextAdapter().apply {
            setListener { }
        }
        guideTextList.adapter = guideAdapter
        val expertsTask = LoadExpertsTask(context).apply {
            setListener(object : CallbackAdapter<List<String?>?>() {
                // The result goes to the adapter as it comes, null included, with no empty check.
                override fun onCompleted(enabled: Boolean, result: List<String?>?) {
                    guideAdapter?.updateItem(result)
                    guideAdapter?.notifyDataSetChanged()
                }
            })
        }
        // The examples load when the view is made, not on every resume.
        m_2.F(expertsTask, arrayOf<Void>())

        // 设置点击事件
        rootView.findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener(this)
        return rootView
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // This layout only sets a listener on iv_setting, so the iv_pro branch runs only if
        // another view with that id gets this listener.
        when (v.id) {
            R.id.iv_setting -> {
                val activity: Activity? = activity
                activity?.finish()
            }

            R.id.iv_pro -> {
                if (context != null) {
                    // Throws whenever the fragment is attached, since context is non-null then.
                    throw IllegalArgumentException("You must call init method first!")
                }
            }
        }
    }

    companion object {
        private val LOG: ThLogger = ThLogger.forClass(ExpertFragment::class.java)
    }
}
