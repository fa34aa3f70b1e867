/*
 * Shows one sticker group as a five-column grid of pictures. newInstance stores the group as a
 * Parcelable in the fragment arguments, and initData reads it back once the view exists.
 * onViewCreated runs initView before initData, so the layout manager is in place before the
 * adapter is set. The binding is only valid between onCreateView and onDestroyView.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerPanelCategoryBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener

class StickerPanelCategoryFragment : Fragment() {

    /**
     * Cleared in onDestroyView, so the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentStickerPanelCategoryBinding? = null

    /**
     * Throws if read outside the view's lifetime, such as after onDestroyView.
     */
    private val mBinding: FragmentStickerPanelCategoryBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStickerPanelCategoryBinding.inflate(inflater, container, false)
        val root: View = mBinding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Null when no arguments were set or the key is absent.
     */
    private fun getStickerGroupInfo(): StickerGroupInfo? =
        arguments?.getParcelable(EXTRA_STICKER_GROUP_INFO)

    private fun initData() {
        // Without a group, no adapter is set and the grid stays empty.
        getStickerGroupInfo()?.let {
            val items = it.items.map { item -> StickerPanelPictureAdapter.PictureAdapterItem(item) }
            mBinding.rvStickerPanelCategoryGroup.adapter =
                StickerPanelPictureAdapter(
                    it.guid,
                    items.toMutableList(),
                    object : OnItemClickListener<StickerPanelPictureAdapter.PictureAdapterItem> {
                        override fun onItemClick(item: StickerPanelPictureAdapter.PictureAdapterItem, position: Int) {
                        }
                    }
                )
        }
    }

    private fun initView() {
        mBinding.rvStickerPanelCategoryGroup.apply {
            // Disabling change animations makes updated items rebind in place rather than
            // cross-fade.
            context?.let { pContext ->
                layoutManager = GridLayoutManager(pContext, 5)
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
    }

    companion object {
        /**
         * Key that is shared by newInstance and getStickerGroupInfo, so both must use the same
         * value.
         */
        private const val EXTRA_STICKER_GROUP_INFO = "sticker_group_info"

        /**
         * Passing the group through arguments lets the fragment get it back when the system
         * recreates the fragment, because arguments are restored with it.
         */
        fun newInstance(stickerGroupInfo: StickerGroupInfo) =
            StickerPanelCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_STICKER_GROUP_INFO, stickerGroupInfo)
                }
            }
    }
}
