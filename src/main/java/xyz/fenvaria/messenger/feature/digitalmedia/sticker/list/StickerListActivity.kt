/*
 * Hosts two sticker pages in a ViewPager2 with matching tabs and a top bar drawn in white.
 * onCreate inflates the binding, builds the pages and tabs, and then registers the launcher for
 * the detail page. Pages call startStickerDetailPage(), and when the detail page returns RESULT_OK
 * this activity finishes as well.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.tabs.TabLayoutMediator
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail.StickerDetailActivity
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.ActivityStickerListBinding
import xyz.fenvaria.messenger.shared.R

class StickerListActivity : BaseAppActivity() {

    private val mBinding by lazy { ActivityStickerListBinding.inflate(layoutInflater) }
    /**
     * Null until initData registers it, so startStickerDetailPage does nothing if it is called
     * earlier.
     */
    private var mStartStickerDetailLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The analytics event is sent only through start(), so starting the activity with
            // another intent skips it.
            Analytics.getInstance().sendEvent("CLK_EnterStickerStore", null)
            val intent = Intent(context, StickerListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val topBar: View
        get() = mBinding.llStickerListTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        setContentView(mBinding.root)
        initView()
        initData()
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        // The back icon and the title are tinted white after the base class updates the bar, and
        // this happens each time the bar color changes.
        getWindowInsetHelper().restoreAppearance()
        // 表情列表主题白色
        mBinding.ivStickerListBack.setColorFilter(Color.WHITE)
        mBinding.tvStickerListTitle.setTextColor(Color.WHITE)
    }

    fun startStickerDetailPage(baseUrl: String, info: StickerGroupInfo) {
        mStartStickerDetailLauncher?.launch(StickerDetailActivity.createStartIntent(this, baseUrl, info))
    }

    private fun initData() {
        // Registration runs inside onCreate because the Activity Result API accepts it only before
        // the activity reaches STARTED.
        mStartStickerDetailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    finish()
                }
            }
    }

    private fun initView() {
        mBinding.ivStickerListBack.setOnClickListener {
            finish()
        }

        // The title order must match the adapter: index 0 is the store page and index 1 is the
        // user's own stickers.
        val titles = arrayOf(
            getString(R.string.title_all_stickers),
            getString(R.string.title_my_stickers)
        )
        mBinding.vpStickerListModule.adapter = StickerListModuleFragmentAdapter(this)
        // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter's data
        // changes.
        TabLayoutMediator(
            mBinding.tlStickerListModule,
            mBinding.vpStickerListModule,
            true
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
