/*
 * Shows the online sticker store as a list, fills it from StickerStoreViewModel and keeps each
 * row's download state current. The view is set up first with its layout, divider and an adapter
 * carrying the click handlers. The list request then runs, and its result is mapped to adapter
 * items, each flagged by an on-disk download check. Download clicks pass the adapter's own
 * progress listener to DownloadManager, while EventBus events update progress from other sources
 * and refresh every row after local sticker info changes. The subscription spans onCreateView to
 * onDestroyView, the same span in which the binding exists.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.download.DownloadManager
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.data.event.DownloadStickerEvent
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.event.UseStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerStoreBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerStoreFragment : Fragment() {

    companion object {
        /**
         * onDownloadStickerEvent ignores download events tagged with this source.
         */
        const val SOURCE_STICKER_STORE = "sticker_store"

        fun newInstance(): StickerStoreFragment {
            return StickerStoreFragment()
        }
    }

    /**
     * Scoped to the fragment rather than its view, so the view model and its pending call outlive
     * a view recreation; it is created lazily, first in initData.
     */
    private val mViewModel: StickerStoreViewModel by lazy {
        ViewModelProvider(this)[StickerStoreViewModel::class.java]
    }

    private var _binding: FragmentStickerStoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val mBinding get() = _binding!!

    // **************************************************************************
    // override methods
    // **************************************************************************

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registration pairs with the unregister in onDestroyView, so the subscriber methods only
        // run while mBinding is usable.
        EventBus.getDefault().register(this)
        _binding = FragmentStickerStoreBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because initData's success path casts the RecyclerView adapter
        // to StickerStoreAdapter, and only initView sets that adapter.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    // **************************************************************************
    // private methods
    // **************************************************************************

    private fun initData() {
        // When the fragment is detached, no request is made and the loading indicator stays
        // unchanged.
        val context = context ?: return
        // Captured now so that both callbacks are tied to the lifecycle of this view instance.
        val viewOwner = viewLifecycleOwner
        showLoading(true)
        mViewModel.requestStickerList(context, object : StickerStoreViewModel.RequestStickerListCallback {

            override fun onSuccess(info: StickerResponseInfo) {
                // The network callback may run on an OkHttp thread; launching in lifecycleScope
                // moves UI work to the main thread and drops it once the fragment's view is destroyed.
                viewOwner.lifecycleScope.launch {
                    showLoading(false)
                    // The cast fails if initView left the adapter unset, which happens when
                    // context was null there.
                    mBinding.rvStickerStore.adapter.run {
                        this as StickerStoreAdapter

                        // 更新URL地址
                        updateBaseUrl(info.baseUrl)

                        // 刷新数据显示
                        val dataList = info.groups.map {
                            // The download state is read from disk for each group at mapping time,
                            // so rows downloaded earlier show as finished.
                            StickerStoreAdapter.StoreAdapterItem(
                                info = it,
                                isDownloaded = FileUtils.isStickerGroupDownloaded(context, it.guid)
                            )
                        }
                        // Replaces the whole list; the adapter started with an empty list and an
                        // empty base URL.
                        setNewData(dataList)
                    }
                }
            }

            // Also reached when the view model cancels a pending call for a newer request.
            override fun onFailure() {
                viewOwner.lifecycleScope.launch {
                    showLoading(false)
                    // context here is the one captured before the request; the toast is dropped
                    // along with the rest once the fragment's view is destroyed.
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun initView() {
        mBinding.rvStickerStore.run {
            context?.let {
                // Turning off change animations stops rows from cross-fading each time an
                // item-changed notification redraws them, for example during progress updates.
                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                addItemDecoration(
                    ColorDividerItemDecoration(
                        ContextCompat.getColor(it, R.color.divider_color),
                        resources.getDimensionPixelSize(R.dimen.dp_1),
                        0,
                        0
                    )
                )

                // Inside the anonymous listener, self refers explicitly to the RecyclerView, so
                // the download gets the view's context.
                val self = this
                adapter = StickerStoreAdapter("", mData = ArrayList(), mListener = object : StickerStoreAdapter.OnStickerStoreClickListener {
                    override fun onStickerDownloadClick(baseUrl: String, item: StickerStoreAdapter.StoreAdapterItem, position: Int, downloadListener: OnResourceDownloadListener) {
                        // The listener supplied by the adapter receives the download progress; the
                        // row position is forwarded as zipFlag.
                        DownloadManager.getInstance().downloadStickerItem(
                            context = self.context,
                            baseUrl = baseUrl,
                            stickerInfo = item.info,
                            zipFlag = position,
                            listener = downloadListener
                        )
                    }

                    override fun onFinishDownloadStickerClick(item: StickerStoreAdapter.StoreAdapterItem, position: Int) {
                        // Tells subscribers which group to use by its guid, then closes the host
                        // screen.
                        EventBus.getDefault().post(UseStickerInfoEvent(item.info.guid))
                        activity?.finish()
                    }

                    // The unchecked cast requires the host activity to be a StickerListActivity.
                    override fun onStickerItemClick(baseUrl: String, item: StickerStoreAdapter.StoreAdapterItem, position: Int) {
                        (activity as StickerListActivity).startStickerDetailPage(baseUrl, item.info)
                    }
                })
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        mBinding.pbStickerStoreLoading.isVisible = isShow
    }

    // **************************************************************************
    // EventBus
    // **************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStickerEvent(event: DownloadStickerEvent) {
        // Events whose source is this store are skipped; all other sources update the matching
        // row's progress, converted to Float.
        if (SOURCE_STICKER_STORE == event.source) {
            return
        }
        // mBinding is non-null here because this subscriber is registered only while the view
        // exists.
        val adapter = mBinding.rvStickerStore.adapter
        (adapter as StickerStoreAdapter).updateStickerDownloadProgress(event.groupGuid, event.progress.toFloat())
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLocalStickerInfoEvent(event: UpdateLocalStickerInfoEvent) {
        // Any UpdateLocalStickerInfoEvent triggers a full status refresh, whatever its flags,
        // including the deletion event posted by StickerMineViewModel.
        context?.let {
            val adapter = mBinding.rvStickerStore.adapter
            (adapter as StickerStoreAdapter).refreshAllStickersStatus(it)
        }
    }
}
