/*
 * Shows a sticker group's banner, name and item count, then either a thumbnail or a four-column
 * grid of stickers, and drives the download through a progress button. The group comes from the
 * arguments in one of two ways: as a parcelled StickerGroupInfo, or as a guid that the view model
 * queries. Both paths end in showStickerGroupInfo, which stores the group for the click and event
 * handlers. The fragment is subscribed to EventBus from onCreateView to onDestroyView, so progress
 * and local-update events from other screens can move the button while the view exists. The finish
 * tap posts UseStickerInfoEvent and closes the host activity with RESULT_OK.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.fenvaria.messenger.fragment.BaseAppFragment
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.download.DownloadManager
import xyz.fenvaria.messenger.shared.data.event.DownloadStickerEvent
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.event.UseStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerDetailBinding
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.view.ProgressButton

class StickerDetailFragment : BaseAppFragment() {
    /**
     * Scoped to this fragment and created on first access, which happens only on the guid path of
     * initData.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(StickerDetailViewModel::class.java)
    }

    private var _binding: FragmentStickerDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws
     * through the !!.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until a group is loaded. The download click returns early while it is null, and
     * the event handlers skip their work.
     */
    private var stickerGroupInfo: StickerGroupInfo? = null
    /**
     * Kept so a repeated download tap cancels the previous request before starting a new one.
     */
    private var downloadCall: Call? = null

    private fun initData() {
        stickerGroupInfo = arguments?.getParcelable(EXTRA_STICKER_GROUP_INFO)
        if (stickerGroupInfo != null) {
            showStickerGroupInfo(
                baseUrl = arguments?.getString(EXTRA_BASE_URL) ?: "",
                stickerGroupInfo = stickerGroupInfo!!
            )
        } else {
            // With no parcelled info, the group is fetched by guid, and a missing guid becomes an
            // empty string. Every callback clears the loading overlay it started. A failure shows
            // a toast only while the fragment still has a context.
            viewModel.requestQueryStickerGroup(
                groupGuid = arguments?.getString(EXTRA_STICKER_GROUP_GUID) ?: "",
                startAction = {
                    showLoading(true)
                },
                successAction = { baseUrl, stickerGroupInfo ->
                    showLoading(false)
                    showStickerGroupInfo(baseUrl, stickerGroupInfo)
                },
                failureAction = {
                    showLoading(false)
                    context?.let {
                        Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

    private fun initView() {
        binding.ivStickerDetailBack.setOnClickListener {
            activity?.finish()
        }

        binding.rvStickerDetail.apply {
            context?.let {
                // The grid layout manager is set only when a context is available.
                layoutManager = GridLayoutManager(it, 4)
            }
        }

        binding.pbStickerDetailDownload.setOnDownLoadClickListener(
            object : ProgressButton.OnDownLoadClickListener {
                override fun clickDownload() {
                    val context = this@StickerDetailFragment.context ?: return
                    val stickerGroupInfo = this@StickerDetailFragment.stickerGroupInfo ?: return
                    downloadCall?.cancel()
                    // A fresh StickerDetailDownloadListener bound to the current binding handles
                    // this call's progress, unzip result and failure.
                    downloadCall = DownloadManager.getInstance().downloadStickerItem(
                        context,
                        arguments?.getString(EXTRA_BASE_URL) ?: "",
                        stickerGroupInfo,
                        0,
                        StickerDetailDownloadListener(binding, context)
                    )
                }

                override fun clickPause() {
                }

                override fun clickResume() {
                }

                override fun clickFinish() {
                    // Other subscribers learn which group to use. Finishing the activity also
                    // tears down this fragment.
                    stickerGroupInfo?.let { EventBus.getDefault().post(UseStickerInfoEvent(it.guid)) }
                    activity?.run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        )
    }

    private fun showLoading(show: Boolean) {
        binding.flStickerDetailLoading.isVisible = show
    }

    /**
     * Storing the group here makes it visible to later taps and events. Image URLs are plain
     * concatenations of baseUrl and the relative path, so baseUrl must carry any separator.
     */
    private fun showStickerGroupInfo(baseUrl: String, stickerGroupInfo: StickerGroupInfo) {
        this.stickerGroupInfo = stickerGroupInfo

        if (stickerGroupInfo.bannerUrl.isNullOrEmpty()) {
            binding.ivStickerDetailBanner.isVisible = false
        } else {
            binding.ivStickerDetailBanner.isVisible = true
            Glide.with(this)
                .load(baseUrl + stickerGroupInfo.bannerUrl)
                .into(binding.ivStickerDetailBanner)
        }

        binding.tvStickerDetailName.text = stickerGroupInfo.name
        binding.tvStickerDetailCount.text =
            getString(R.string.fill_sticker_count, stickerGroupInfo.items.size)

        // Without a thumbnail the individual stickers are listed instead
        if (stickerGroupInfo.thumbUrl.isNullOrEmpty()) {
            binding.ivStickerDetailThumbnail.isVisible = false
            context?.let {
                binding.rvStickerDetail.isVisible = true
                // Each sticker is flagged with whether its own groupGuid is already on disk.
                binding.rvStickerDetail.adapter =
                    StickerDetailPictureAdapter(
                        baseUrl,
                        stickerGroupInfo.items.map { item ->
                            StickerDetailPictureAdapter.PictureAdapterItem(
                                item,
                                FileUtils.isStickerGroupDownloaded(
                                    it,
                                    item.groupGuid
                                )
                            )
                        })
            }
        } else {
            binding.ivStickerDetailThumbnail.isVisible = true
            Glide.with(this)
                .load(baseUrl + stickerGroupInfo.thumbUrl)
                .into(binding.ivStickerDetailThumbnail)
        }

        // This only promotes the button to DOWNLOADED. Otherwise the button keeps whatever state
        // it already has.
        context?.let {
            if (FileUtils.isStickerGroupDownloaded(it, stickerGroupInfo.guid)) {
                binding.pbStickerDetailDownload.setState(ProgressButton.DownloadState.DOWNLOADED.state)
            }
        }
    }

    /**
     * View models built from this owner receive no default creation extras, such as the fragment
     * arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getTopBar(): View {
        return binding.llStickerDetailTopBar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration is tied to the view, so the MAIN-thread handlers below run only while the
        // binding is non-null.
        EventBus.getDefault().register(this)
        _binding = FragmentStickerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before the binding is cleared keeps a late event from dereferencing a null
        // binding.
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStickerEvent(event: DownloadStickerEvent) {
        // Progress posted by this screen itself is already shown
        if (SOURCE_STICKER_DETAIL != event.source &&
            event.groupGuid == stickerGroupInfo?.guid
        ) {
            // For example, progress 60 from another screen only moves the bar, while 100 also
            // switches the button to DOWNLOADED.
            binding.pbStickerDetailDownload.setProgress(event.progress.toFloat())
            if (event.progress >= 100) {
                binding.pbStickerDetailDownload.setState(ProgressButton.DownloadState.DOWNLOADED.state)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLocalStickerInfoEvent(event: UpdateLocalStickerInfoEvent) {
        context?.let {
            // The event's contents are ignored: the handler rechecks the disk for the current
            // group.
            if (stickerGroupInfo != null &&
                FileUtils.isStickerGroupDownloaded(
                    it,
                    stickerGroupInfo!!.guid
                )
            ) {
                binding.pbStickerDetailDownload.setState(
                    ProgressButton.DownloadState.DOWNLOADED.state
                )
            }
        }
    }

    override fun onUpdateTopBarBgColor(newColor: Int) {
        super.onUpdateTopBarBgColor(newColor)

        // After the base class applies the new color, the window appearance is restored and the
        // back icon and title are forced to white.
        windowInsetHelper?.restoreAppearance()

        binding.ivStickerDetailBack.setColorFilter(Color.WHITE)
        binding.tvStickerDetailTitle.setTextColor(Color.WHITE)
    }

    /**
     * initView runs first so the click listener and grid layout manager exist before initData can
     * fill the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    companion object {
        private const val SOURCE_STICKER_DETAIL = "sticker_detail"

        private const val EXTRA_BASE_URL = "base_url"
        private const val EXTRA_STICKER_GROUP_GUID = "sticker_group_guid"
        const val EXTRA_STICKER_GROUP_INFO = "sticker_group_info"

        /**
         * The guid-only variant makes initData query the group through the view model and show a
         * loading overlay.
         */
        fun newInstance(baseUrl: String, groupGuid: String): StickerDetailFragment {
            return StickerDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_BASE_URL, baseUrl)
                    putString(EXTRA_STICKER_GROUP_GUID, groupGuid)
                }
            }
        }

        /**
         * The parcelled variant shows the group immediately, without a request.
         */
        fun newInstance(
            baseUrl: String,
            info: StickerGroupInfo
        ): StickerDetailFragment {
            return StickerDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_BASE_URL, baseUrl)
                    putParcelable(EXTRA_STICKER_GROUP_INFO, info)
                }
            }
        }
    }
}
