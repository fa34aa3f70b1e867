/*
 * Shows a three-column grid of bubble shapes and an opacity slider, and reports the user's picks
 * to the hosting activity. That activity must implement BubbleShapeChangeListener, or the cast
 * throws ClassCastException. onCreateView inflates the layout, registers with the shared
 * ConversationBackgroundSettingDataManager, builds the views, then loads the three shape options.
 * onStart copies the manager's stored shape and opacity into them. A reset reported through
 * onDataChanged puts the selection back at position 0 and the opacity at 100 percent.
 */
package xyz.fenvaria.messenger.feature.bubble.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import xyz.fenvaria.messenger.feature.bubble.adapter.BubbleTypeAdapter
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

class BubbleShapeFragment : Fragment(), BubbleTypeAdapter.OnBubbleTypeItemClickListener,
    ConversationBackgroundSettingDataManager.OnDataChangeListener {

    private var mBubbleTypeRecyclerView: RecyclerView? = null
    private var mBubbleTypeAdapter: BubbleTypeAdapter? = null
    private var mSbBubbleOpacity: AppCompatSeekBar? = null
    private var mTvBubbleNumber: TextView? = null
    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException, and
     * onDestroy depends on it having been set.
     */
    private lateinit var dataManager: ConversationBackgroundSettingDataManager

    var rootView: View? = null

    /**
     * Returning Empty means view models made through the default factory get no extras, such as
     * this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onBubbleTypeItemClick(bubbleTheme: BubbleTheme) {
        (activity as BubbleShapeChangeListener).onStyleChanged(bubbleTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_bubble_type, container, false)
        dataManager = ConversationBackgroundSettingDataManager.getInstance().apply {
            addListener(this@BubbleShapeFragment)
        }
        // initView must run first because it creates the adapter that initData fills. With a null
        // adapter, initData's safe call would silently do nothing.
        initView()
        initData()
        return rootView
    }

    override fun onDataChanged(info: ConversationTopicBackgroundInfo?) {
        // Setting progress to 100 also fires onProgressChanged when the value actually changes, so
        // the activity is told of an opacity of 1.0.
        mBubbleTypeAdapter?.setCurrentPosition(0)
        mSbBubbleOpacity?.progress = 100
        mTvBubbleNumber?.text = "${mSbBubbleOpacity!!.progress}%"
    }

    private fun initData() {
        val data = ArrayList<BubbleTheme>().apply {
            add(BubbleTheme.ROUNDED)
            add(BubbleTheme.SQUARE)
            add(BubbleTheme.CIRCLE)
        }
        mBubbleTypeAdapter?.setData(data)
    }

    private fun initView() {
        mBubbleTypeRecyclerView = rootView?.findViewById(R.id.rv_bubble_type)
        mBubbleTypeRecyclerView?.layoutManager = GridLayoutManager(rootView?.context, 3)
        mBubbleTypeAdapter = BubbleTypeAdapter(this)
        mBubbleTypeRecyclerView?.adapter = mBubbleTypeAdapter

        mSbBubbleOpacity = rootView?.findViewById(R.id.sb_bubble_opacity)
        mTvBubbleNumber = rootView?.findViewById(R.id.tv_bubble_number)

        mSbBubbleOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for programmatic progress changes alike, since fromUser is
            // ignored. Progress is divided by 100, so 75 becomes an opacity of 0.75.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mTvBubbleNumber?.text = "$progress%"
                (activity as BubbleShapeChangeListener).onOpacityChanged(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    private fun fillViewData() {
        // Requires the manager to hold topic info with bubble info; otherwise the !! below throws
        // NullPointerException.
        val topicBackgroundInfo = dataManager.getTopicBackgroundInfo()
        mBubbleTypeAdapter?.apply {
            val conversationBubbleBackgroundInfo =
                topicBackgroundInfo?.conversationBubbleBackgroundInfo!!

            conversationBubbleBackgroundInfo.bubbleType?.let { updateSelectedItem(it) }
        }
        // The stored opacity fraction is scaled to percent and truncated, so 0.457 gives 45. If
        // the value changed, setting it also notifies the activity through the seek bar listener.
        mSbBubbleOpacity!!.progress =
            (topicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleOpacity * 100).toInt()
        mTvBubbleNumber?.text = "${mSbBubbleOpacity!!.progress}%"
    }

    override fun onStart() {
        super.onStart()
        // Refreshes from the manager on every start, so returning to the screen shows the stored
        // values.
        fillViewData()
    }

    override fun onDestroy() {
        // Balances the addListener in onCreateView, so a later reset does not reach this
        // fragment once it has left its activity.
        dataManager.removeListener(this)
        super.onDestroy()
    }

    interface BubbleShapeChangeListener {
        fun onStyleChanged(bubbleTheme: BubbleTheme)
        fun onOpacityChanged(opacity: Float)
    }

    companion object {
        fun newInstance(): BubbleShapeFragment {
            return BubbleShapeFragment()
        }
    }
}
