/*
 * Shows a full-height bottom sheet that searches either stickers or GIFs, with the media type
 * fixed by the fragment arguments at creation. Text typed into the input drives the view model's
 * search requests. Each request reports back through three callbacks (start, success and failure)
 * that toggle the progress bar and refill the shared RecyclerView adapter. Clearing the input
 * drops the view model's resources and refills the same adapter from locally stored data. The
 * adapter must be installed by initView before any placeholder or search data arrives, because
 * every fill path casts the current adapter to the type chosen for the media type.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import analytics.Analytics
import xyz.fenvaria.messenger.R.id as ViewIds
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.feature.digitalmedia.gif.GifPanelPictureAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMedialType
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelContentAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail.StickerDetailActivity
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.pojo.GifItemInfo
import xyz.fenvaria.messenger.shared.databinding.DialogFragmentDigitalMediaSearchBinding
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils

class DigitalMediaSearchDialogFragment : BottomSheetDialogFragment() {

    companion object {

        private const val EXTRA_DIGITAL_MEDIA_TYPE = "digital_media_type"

        private const val TAG = "DigitalMediaSearchDialogFragment"

        /**
         * Stores the type in the arguments bundle rather than a field, so the system can restore
         * it when it recreates the fragment.
         */
        private fun newInstance(type: DigitalMedialType): DigitalMediaSearchDialogFragment {
            val fragment = DigitalMediaSearchDialogFragment()
            val bundle = Bundle().apply {
                putSerializable(EXTRA_DIGITAL_MEDIA_TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returns early when a fragment with this tag is already attached, so repeated calls never
         * stack a second search sheet.
         */
        fun show(fragmentManager: FragmentManager, type: DigitalMedialType) {
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            newInstance(type).show(fragmentManager, TAG)
        }

    }

    private var _binding: DialogFragmentDigitalMediaSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val mBinding get() = _binding!!
    /**
     * Re-read from the arguments on each access. A missing or non-matching value falls back to
     * STICKER, so the sheet always has a mode.
     */
    private val digitalMediaType: DigitalMedialType
        get() {
            val serializable = arguments?.getSerializable(EXTRA_DIGITAL_MEDIA_TYPE)
            return if (serializable is DigitalMedialType) {
                serializable
            } else {
                DigitalMedialType.STICKER
            }
        }

    private val mViewModel by lazy {
        ViewModelProvider(this)[DigitalMediaSearchViewModel::class.java]
    }

    private fun showLoading(visible: Boolean) {
        mBinding.pbDigitalMediaSearchLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the fragment's default creation extras with an empty set, so the default ViewModel
     * factory receives none of the extras the fragment would otherwise supply.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentDigitalMediaSearchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on each start: it forces the sheet to open fully expanded, skips the collapsed state
     * when dragged down and stretches the sheet container to the parent's height.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val designBottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)
        if (designBottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(designBottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
            designBottomSheet.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                designBottomSheet.layoutParams = it
            }
        }
    }

    /**
     * initView installs the adapter that initData's placeholder fill casts and uses, so this order
     * must stay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Restores the idle state: it releases whatever the view model holds for searches, hides the
     * spinner and keyboard, and reloads local data into the list.
     */
    private fun clearInput(binding: DialogFragmentDigitalMediaSearchBinding) {
        mViewModel.releaseResources()
        showLoading(false)
        KeyBoardUtils.hideKeyboard(binding.etDigitalMediaSearchInput)
        initPlaceholderData()
    }

    /**
     * An empty result still replaces the adapter data, so the list is emptied as well as a toast
     * being shown. Each item records whether its group is already downloaded, and the adapter uses
     * that flag per row.
     */
    private fun searchSticker(context: Context, input: String) {
        mViewModel.requestSearchSticker(input, {
            showLoading(true)
        }, { baseUrl, data ->
            showLoading(false)
            if (data.isEmpty()) {
                Toast.makeText(context, R.string.hint_empty_search_result, Toast.LENGTH_SHORT).show()
            }
            val adapter = mBinding.rvDigitalMediaSearch.adapter as StickerPanelContentAdapter
            adapter.baseUrl = baseUrl
            val adaptData = data.map { item ->
                StickerPanelContentAdapter.PictureAdapterItem(
                    item.groupGuid,
                    item,
                    FileUtils.isStickerGroupDownloaded(context, item.groupGuid)
                )
            }
            adapter.setNewData(adaptData)
        }, {
            showLoading(false)
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Unlike the sticker path, success re-shows the list and hides the placeholder. Failure shows
     * the placeholder but leaves the list's visibility as it was.
     */
    private fun searchGif(context: Context, input: String) {
        mViewModel.requestSearchGif(input, {
            showLoading(true)
        }, { baseUrl, data ->
            showLoading(false)
            mBinding.rvDigitalMediaSearch.visibility = View.VISIBLE
            val adapter = mBinding.rvDigitalMediaSearch.adapter as GifPanelPictureAdapter
            adapter.baseUrl = baseUrl
            adapter.setNewData(data.map {
                GifPanelPictureAdapter.PictureAdapterItem(it)
            })

            mBinding.llDigitalMediaSearchPlaceholder.visibility = View.GONE
        }, {
            showLoading(false)
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            mBinding.llDigitalMediaSearchPlaceholder.visibility = View.VISIBLE
        })
    }

    /**
     * Builds the list for the media type once. Every later search and placeholder fill reuses that
     * adapter.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        val digitalMediaType = digitalMediaType
        mBinding.apply {
            ivDigitalMediaSearchBack.setOnClickListener { dismissAllowingStateLoss() }
            ivDigitalMediaSearchClear.setOnClickListener {
                // Clearing the text also fires the watcher below, which handles empty input
                // itself.
                etDigitalMediaSearchInput.setText("")
                clearInput(this)
            }
            if (DigitalMedialType.STICKER == digitalMediaType) {
                Analytics.getInstance().logEvent("ACT_SearchSticker", null)
                initStickerList()
            } else {
                Analytics.getInstance().logEvent("ACT_SearchGif", null)
                initGifList()
            }
            etDigitalMediaSearchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The input is trimmed first, so whitespace-only text counts as empty and restores
                // the placeholder. Each edit with non-blank text sends a new search request.
                override fun afterTextChanged(s: Editable?) {
                    // The watcher can fire after the fragment is detached; the early return then
                    // skips all work.
                    val context = context ?: return
                    val input = s?.toString()?.trim()
                    ivDigitalMediaSearchClear.visibility = if (input.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (input.isNullOrEmpty()) {
                        clearInput(this@apply)
                    } else if (DigitalMedialType.STICKER == digitalMediaType) {
                        searchSticker(context, input)
                    } else {
                        searchGif(context, input)
                    }
                }
            })
        }
    }

    /**
     * Posts to the main looper and dismisses after 500 ms. The state-loss variant avoids an
     * IllegalStateException if the host has saved its state by then.
     */
    private fun delayedDismissDialog() {
        Handler(Looper.getMainLooper()).postDelayed({ dismissAllowingStateLoss() }, 500)
    }

    private fun initStickerList() {
        val context = context ?: return
        mBinding.rvDigitalMediaSearch.apply {
            // Six columns. The span lookup gives every item one column except the last, which
            // spans the whole row. For example, with 13 items, positions 0 to 11 fill two rows of
            // six and position 12 takes its own full row.
            val manager = GridLayoutManager(context, 6)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if ((this@apply.adapter?.itemCount ?: 0) - 1 > position) 1 else 6
                }
            }
            layoutManager = manager

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = StickerPanelContentAdapter(
                "",
                arrayListOf(),
                object : StickerPanelContentAdapter.StickerPanelContentClickListener {
                    override fun onClickAddSticker(baseUrl: String, groupGuid: String, position: Int) {
                        // Prefers locally stored group info, whose pair supplies both launch
                        // arguments. Otherwise it opens the detail screen with the remote base URL
                        // and group id.
                        val stickers = mViewModel.getSpecifiedStickerGroupInfo(context, groupGuid)
                        if (stickers != null) {
                            StickerDetailActivity.start(context, stickers.first, stickers.second)
                        } else {
                            StickerDetailActivity.start(context, baseUrl, groupGuid)
                        }
                        delayedDismissDialog()
                    }

                    override fun onClickApplySticker(pictureAdapterItem: StickerPanelContentAdapter.PictureAdapterItem, position: Int) {
                        // The parent fragment must implement both callback interfaces. If either
                        // cast fails, nothing is applied, but the sheet is still dismissed.
                        val digitalMediaCallback = (parentFragment as? DigitalMediaPanelView.DigitalMediaCallback) as? DigitalMediaPanelView.ApplyImageCallback
                        digitalMediaCallback?.run {
                            // Builds a file URI for the sticker image inside the downloaded
                            // group's "Sticker" resources and applies it as PNG.
                            val path = Uri.fromFile(FileUtils.getSpecifiedGroupResourceFile(context, "Sticker", pictureAdapterItem.groupGuid, pictureAdapterItem.info.path))
                            onApplyImage(path, MimeType.IMAGE_PNG)
                        }
                        dismissAllowingStateLoss()
                    }

                    override fun onClickBrowseMore() {
                        StickerListActivity.start(context)
                        delayedDismissDialog()
                    }
                })
        }
    }

    /**
     * Three equal columns with no span lookup. The click listener receives both the list and this
     * fragment.
     */
    private fun initGifList() {
        mBinding.rvDigitalMediaSearch.apply {
            val context = this.context ?: return
            val manager = GridLayoutManager(context, 3)
            layoutManager = manager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = GifPanelPictureAdapter(
                "",
                arrayListOf(),
                GifPanelItemClickListener(this, this@DigitalMediaSearchDialogFragment))
        }

    }

    /**
     * Chooses the local fill for the media type. It runs on first display and after every clear.
     */
    private fun initPlaceholderData() {
        if (DigitalMedialType.STICKER == digitalMediaType) {
            setupStickerLocalData()
        } else {
            setupGifLocalData()
        }
    }

    private fun setupStickerLocalData() {
        val context = context ?: return
        // Without local sticker data the method returns, leaving the adapter's current contents in
        // place.
        val mStickers = mViewModel.loadLocalStickerData(context) ?: return

        val adapter = mBinding.rvDigitalMediaSearch.adapter as StickerPanelContentAdapter
        adapter.baseUrl = mStickers.baseUrl
        adapter.setNewData(mViewModel.getStickerItems(context, mStickers))
    }

    private fun setupGifLocalData() {
        val context = context ?: return
        // A missing trending file hides the list and shows the placeholder. When the file exists,
        // only the adapter data is replaced and visibility is left untouched.
        val mGifs = FileUtils.getGifTrendingInfoFromFile(context)
        if (mGifs == null) {
            mBinding.rvDigitalMediaSearch.visibility = View.GONE
            mBinding.llDigitalMediaSearchPlaceholder.visibility = View.VISIBLE
        } else {
            val adapter = mBinding.rvDigitalMediaSearch.adapter as GifPanelPictureAdapter
            adapter.baseUrl = mGifs.baseUrl
            adapter.setNewData(mGifs.items.map {
                GifPanelPictureAdapter.PictureAdapterItem(it)
            })
        }
    }

    /**
     * The first display shows only local data; no search runs until text is entered.
     */
    private fun initData() {
        initPlaceholderData()
    }
}
