/*
 * Hosts the sticker group detail screen by placing a StickerDetailFragment into the shared
 * container layout. Callers launch it through the companion's start methods or createStartIntent,
 * passing a base URL and either a group guid or a parcelable StickerGroupInfo. initView reads
 * those extras back and picks the matching fragment factory, preferring the group info whenever it
 * is present. The content view has to be set before the fragment transaction, since the fragment
 * replaces R.id.fcv_container inside that layout.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.ActivityContainerBinding

/**
 * 表情组详情界面
 */
class StickerDetailActivity : BaseAppActivity() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val mBinding by lazy { 
        ActivityContainerBinding.inflate(layoutInflater) 
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims for both bars; SystemBarStyle.auto picks light or dark bar icons from
        // the current night mode.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(mBinding.root)

        initView()
        initData()
    }

    private fun initView() {
        // The elvis fallback makes the value non-null, so the later !! cannot throw; a missing
        // extra yields an empty base URL.
        val baseUrl: String? = intent?.getStringExtra(EXTRA_BASE_URL) ?: ""
        // Only createStartIntent sets this extra, so launches made with a guid reach the guid
        // branch below.
        val groupInfo: StickerGroupInfo? = intent?.getParcelableExtra(EXTRA_STICKER_GROUP_INFO)
        val fragment: Fragment
        if (groupInfo == null) {
            // A missing guid falls back to an empty string rather than null.
            val groupGuid = intent?.getStringExtra(EXTRA_STICKER_GROUP_GUID) ?: ""
            fragment = StickerDetailFragment.newInstance(baseUrl!!, groupGuid)
        } else {
            fragment = StickerDetailFragment.newInstance(baseUrl!!, groupInfo)
        }
        // replace swaps out any fragment already in the container, and initView runs on every
        // onCreate.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_container, fragment)
            .commit()
    }

    private fun initData() {

    }

    companion object {
        private const val EXTRA_BASE_URL = "base_url"
        private const val EXTRA_STICKER_GROUP_GUID = "sticker_group_guid"
        private const val EXTRA_STICKER_GROUP_INFO = "sticker_group_info"

        /**
         * Launches with only the guid and no group info extra.
         */
        @JvmStatic
        fun start(context: Context, baseUrl: String, groupGuid: String) {
            context.startActivity(
                Intent(context, StickerDetailActivity::class.java)
                    .putExtra(EXTRA_BASE_URL, baseUrl)
                    .putExtra(EXTRA_STICKER_GROUP_GUID, groupGuid)
            )
        }

        @JvmStatic
        fun start(context: Context, baseUrl: String, groupInfo: StickerGroupInfo) {
            context.startActivity(
                createStartIntent(context, baseUrl, groupInfo)
            )
        }

        /**
         * Also used by start(groupInfo), for callers that need the Intent itself.
         */
        fun createStartIntent(context: Context, baseUrl: String, groupInfo: StickerGroupInfo): Intent {
            return Intent(context, StickerDetailActivity::class.java)
                .putExtra(EXTRA_BASE_URL, baseUrl)
                .putExtra(EXTRA_STICKER_GROUP_INFO, groupInfo)
        }
    }
}
