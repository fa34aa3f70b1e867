/*
 * Hosts the list of the user's local sticker groups. It builds a vertical RecyclerView with a
 * divider, drag reordering and a StickerMineAdapter, then fills it from
 * StickerMineViewModel.loadLocalData. Taps open the detail page through StickerListActivity.
 * Delete taps go through a confirmation dialog, whose onDeleteClicked callback removes the row and
 * hands the group to the view model. While the view exists, the fragment is registered on EventBus
 * and reloads the list when a download event arrives.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerConfirmDeleteDialogFragment
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerMineBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class StickerMineFragment : Fragment(), StickerConfirmDeleteDialogFragment.StickerConfirmDeleteCallback {
    private var _binding: FragmentStickerMineBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val mBinding get() = _binding!!
    private val mViewModel: StickerMineViewModel by lazy {
        ViewModelProvider(this)[StickerMineViewModel::class.java]
    }

    private fun initData() {
        loadLocalStickerData()
    }

    private fun initView() {
        mBinding.apply {
            val context = rvStickerMine.context ?: return
            rvStickerMine.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (rvStickerMine.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // A drag writes straight to the stored file and to the adapter, so no reload follows a
            // move.
            ItemTouchHelper(StickerItemTouchHelper()).attachToRecyclerView(rvStickerMine)
            rvStickerMine.addItemDecoration(
                ColorDividerItemDecoration(
                    ContextCompat.getColor(context, R.color.divider_color),
                    rvStickerMine.resources.getDimensionPixelSize(R.dimen.dp_1),
                    0,
                    0
                )
            )
            // Starts with an empty base URL and an empty list, and loadLocalStickerData replaces
            // both once the stored info is read.
            rvStickerMine.adapter = StickerMineAdapter(
                "",
                mutableListOf(),
                object : StickerMineAdapter.OnStickerMineClickListener {
                    override fun onStickerClick(
                        baseUrl: String,
                        item: StickerMineAdapter.StickerAdapterItem,
                        position: Int
                    ) {
                        (activity as StickerListActivity).startStickerDetailPage(baseUrl, item.info)
                    }

                    override fun onStickerDeleteClick(
                        item: StickerMineAdapter.StickerAdapterItem,
                        position: Int
                    ) {
                        // At least one group must remain. With one row or fewer, the user only
                        // gets a warning toast and no dialog opens.
                        if ((rvStickerMine.adapter?.itemCount ?: 0) <= 1) {
                            Toast.makeText(context, R.string.warn_delete_sticker, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // The position travels through the dialog and comes back in
                        // onDeleteClicked, where removeAt ignores it if it is out of range.
                        StickerConfirmDeleteDialogFragment.show(childFragmentManager, item.info, position)
                    }
                }
            )
        }
    }

    private fun loadLocalStickerData() {
        val context = context ?: return
        // If the view model returns null, the adapter keeps whatever it already shows.
        val stickerInfo = mViewModel.loadLocalData(context) ?: return
        (mBinding.rvStickerMine.adapter as StickerMineAdapter).apply {
            // The base URL is set before the data, so the rebind from setNewData builds preview
            // adapters with the new URL. Both calls rebind every row.
            updateBaseUrl(stickerInfo.baseUrl)
            setNewData(
                stickerInfo.groups.map {
                    StickerMineAdapter.StickerAdapterItem(
                        info = it
                    )
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because loading the data casts the adapter that initView
        // installs.
        initView()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration follows the view's lifetime and is matched by the unregister in
        // onDestroyView, so events only arrive while mBinding is valid.
        EventBus.getDefault().register(this@StickerMineFragment)
        _binding = FragmentStickerMineBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@StickerMineFragment)
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onUpdateLocalStickerInfoEvent(event: UpdateLocalStickerInfoEvent) {
        // Only download events reload the list. Reorder events from StickerItemTouchHelper carry
        // isDownloaded = false and are skipped here, since the drag has already updated the
        // adapter.
        if (event.isDownloaded) {
            loadLocalStickerData()
        }
    }

    companion object {
        fun newInstance(): StickerMineFragment {
            return StickerMineFragment()
        }
    }

    override fun onDeleteClicked(info: StickerGroupInfo, position: Int) {
        val context = context ?: return
        (mBinding.rvStickerMine.adapter as StickerMineAdapter).removeAt(position)
        mViewModel.deleteSticker(context, info)
    }
}
