/*
 * Shows the downloaded sticker packs as two linked lists: a six-column grid of title rows and
 * stickers, and a horizontal strip with one category per pack. Data arrives through the view
 * model's preHandleLocalData callback, which fills both adapters. Tapping a category scrolls the
 * grid to that pack's title row. Scrolling the grid moves the strip's selection to the first title
 * row at or below the top of the view. The view binding and the EventBus registration both exist
 * only between onCreateView and onDestroyView, so the event handlers only run while the views
 * exist.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail.StickerDetailActivity
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.data.event.UseStickerInfoEvent
import xyz.fenvaria.messenger.shared.databinding.FragmentStickerPanelBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerPanelFragment : Fragment() {

  companion object {
    fun newInstance() = StickerPanelFragment()
  }

  /**
   * Scoped to this fragment and created on first access, so it must not be touched before the
   * fragment is attached.
   */
  private val mViewModel: StickerPanelViewModel by lazy {
    ViewModelProvider(this).get(StickerPanelViewModel::class.java)
  }

  // Binding

  private var _binding: FragmentStickerPanelBinding? = null
  /**
   * Only valid between onCreateView and onDestroyView, because _binding is null outside that span
   * and the accessor throws.
   */
  private val mBinding: FragmentStickerPanelBinding
    get() = _binding!!

  private fun initView() = with(mBinding) {
    initContentList(this)
    initCategoryList(this)
    flStickerPanelAdd.setOnClickListener { onAddButtonClick(it) }
  }

  private fun initContentList(binding: FragmentStickerPanelBinding): Unit = with(binding) {
    val context = rvStickerPanelContent.context ?: return

    // setup recyclerview
    val gridLayoutManager = GridLayoutManager(context, 6)
    // Title rows (type 0) and type 3 rows fill all six columns, and every other item takes one
    // cell, so a run of 8 stickers lays out as a row of 6 and a row of 2.
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // This assumes the adapter set further down is in place before the first layout pass.
        val contentAdapter = rvStickerPanelContent.adapter as
          StickerPanelContentAdapter
        // item types 0 and 3 take the whole row
        return when (contentAdapter.getItem(position).itemType) {
          0,
          3 -> 6
          else -> 1
        }
      }
    }
    rvStickerPanelContent.layoutManager = gridLayoutManager
    (rvStickerPanelContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    // The adapter starts with an empty base URL and list, and setupLocalData replaces both once
    // loading ends.
    rvStickerPanelContent.adapter = StickerPanelContentAdapter("", mutableListOf(),
      object : StickerPanelContentAdapter.StickerPanelContentClickListener {
        override fun onClickApplySticker(
          item: StickerPanelContentAdapter.PictureAdapterItem,
          position: Int
        ) {
          (parentFragment as? DigitalMediaPanelView.DigitalMediaCallback)?.let {
            // The file is resolved inside the "Sticker" resource folder, using the item's group
            // guid and its relative path.
            val stickerPath =
              FileUtils.getSpecifiedGroupResourceFile(
                context,
                "Sticker",
                item.groupGuid,
                item.info.path
              )
            // The MIME type comes from the file extension, ignoring case: "wave.GIF" is sent as
            // GIF, and any other name is sent as PNG.
            it.onApplyImage(
              Uri.fromFile(stickerPath),
              if (item.info.path.endsWith(
                  ".gif",
                  true
                )
              ) MimeType.IMAGE_GIF else MimeType.IMAGE_PNG
            )
          }
        }

        override fun onClickAddSticker(baseUrl: String, groupGuid: String, position: Int) {
          // The destructured baseUrl shadows the parameter. A null lookup result means no screen
          // is opened.
          mViewModel.getSpecifiedStickerGroupInfo(context, groupGuid)?.let { (baseUrl, group) ->
            StickerDetailActivity.start(context, baseUrl, group)
          }
        }

        override fun onClickBrowseMore() {
          StickerListActivity.start(context)
        }
      })
    rvStickerPanelContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Every scroll step re-syncs the strip's selection, including scrolls started by a
        // category tap.
        updateSubCategoryIndexWithPurpose()
      }
    })
  }

  /**
   * Starts at the first visible grid item and walks forward to the first title row, then selects
   * that title's group in the strip and scrolls the strip to it. For example, if position 5 (a
   * sticker of pack A) is at the top and position 9 is pack B's title, pack B is selected.
   */
  private fun updateSubCategoryIndexWithPurpose() {
    val stickerLayoutManager = mBinding.rvStickerPanelContent.layoutManager as? GridLayoutManager
    var firstVisibleItemPosition = stickerLayoutManager?.findFirstVisibleItemPosition() ?: -1
    // The value is -1 when nothing is laid out yet, for example when the list is empty.
    if (firstVisibleItemPosition == -1) return
    var contentAdapter = mBinding.rvStickerPanelContent.adapter as StickerPanelContentAdapter
    var item = contentAdapter.getItem(firstVisibleItemPosition)
    // move forward to the next title item
    while (item.itemType != 0) {
      firstVisibleItemPosition++
      if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < contentAdapter.itemCount) {
        item = contentAdapter.getItem(firstVisibleItemPosition)
      } else {
        // Reaching the end without finding a title leaves item as a non-title row, so the check
        // below does nothing.
        break
      }
    }
    if (item.itemType == 0) {
      val categoryAdapter = mBinding.rvStickerPanelCategory.adapter as StickerPanelCategoryAdapter
      val groupPosition =
        categoryAdapter.findSpecifiedItemPosition((item as StickerPanelContentAdapter.TitleAdapterItem).groupGuid)
      // The value is -1 when the strip has no category with that guid.
      if (groupPosition != -1) {
        mBinding.rvStickerPanelCategory.smoothScrollToPosition(groupPosition)
        categoryAdapter.updateSelectedItem(groupPosition)
      }
    }
  }

  private fun initCategoryList(binding: FragmentStickerPanelBinding): Unit = with(binding) {
    val context = rvStickerPanelCategory.context ?: return

    rvStickerPanelCategory.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    (rvStickerPanelCategory.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    // Adds a transparent 8dp spacing between category items.
    val dp8 = rvStickerPanelCategory.resources.getDimensionPixelSize(R.dimen.dp_8)
    rvStickerPanelCategory.addItemDecoration(
      ColorDividerItemDecoration(
        Color.TRANSPARENT,
        dp8,
        1,
        0
      )
    )
    rvStickerPanelCategory.adapter = StickerPanelCategoryAdapter("", mutableListOf(),
      object :
        OnItemClickListener<StickerPanelCategoryAdapter.CategoryAdapterItem> {
        // Puts the pack's title row flush at the top of the grid. The resulting scroll then runs
        // updateSubCategoryIndexWithPurpose, which selects this same category.
        override fun onItemClick(item: StickerPanelCategoryAdapter.CategoryAdapterItem, position: Int) {
          val contentAdapter = binding.rvStickerPanelContent.adapter as
            StickerPanelContentAdapter
          val stickerGroupPosition =
            contentAdapter.findSpecifiedItemPosition(item.info.guid)
          if (stickerGroupPosition != -1) {
            val stickerPanelLayoutManager =
              binding.rvStickerPanelContent.layoutManager as GridLayoutManager
            stickerPanelLayoutManager.scrollToPositionWithOffset(stickerGroupPosition, 0)
          }
        }
      })
  }

  private fun initData() {
    setupLocalData()
  }

  /**
   * 加载已下载的贴纸包数据，进行上屏
   */
  private fun setupLocalData() {
    // Nothing loads while the fragment is detached, because context is then null.
    context?.let { context ->
      showLoading(true)
      mViewModel.preHandleLocalData(context) {
        // A null result leaves both adapters as they were, but the loading view is still hidden.
        it?.let { stickerResponseInfo ->
          // initContentList
          val stickerPanelContentAdapter =
            mBinding.rvStickerPanelContent.adapter as StickerPanelContentAdapter
          // The base URL is set before the new data, so the rows bound by setNewData use it.
          stickerPanelContentAdapter.baseUrl = stickerResponseInfo.baseUrl
          stickerPanelContentAdapter.setNewData(
            mViewModel.getStickerItems(
              context,
              stickerResponseInfo
            )
          )
          // initCategoryList
          val stickerPanelCategoryAdapter =
            mBinding.rvStickerPanelCategory.adapter as StickerPanelCategoryAdapter
          stickerPanelCategoryAdapter.baseUrl = stickerResponseInfo.baseUrl
          stickerPanelCategoryAdapter.setNewData(stickerResponseInfo.groups.map { group ->
            StickerPanelCategoryAdapter.CategoryAdapterItem(group)
          })
          // After each load the first category is selected, whatever was selected before.
          stickerPanelCategoryAdapter.updateSelectedItem(0)
        }
        showLoading(false)
      }
    }
  }

  /**
   * 添加贴纸按钮点击
   */
  private fun onAddButtonClick(view: View) {
    context?.let { StickerListActivity.start(it) }
  }

  private fun showLoading(show: Boolean) {
    mBinding.flStickerPanelLoading.visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * Returning Empty means the view model is created with no default extras, such as fragment
   * arguments.
   */
  override val defaultViewModelCreationExtras: CreationExtras get() {
    return CreationExtras.Empty
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Paired with the unregister in onDestroyView, so the event handlers that use mBinding only
    // run while the binding exists.
    EventBus.getDefault().register(this)
    _binding = FragmentStickerPanelBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    // Runs after initView because setupLocalData casts the adapters that initView installs.
    initData()
  }

  /**
   * Reloads both lists whenever the downloaded sticker data changes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpdateLocalStickerInfoEvent(event: UpdateLocalStickerInfoEvent) {
    // Need to reload data
    setupLocalData()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUseStickerInfoEvent(event: UseStickerInfoEvent) {
    Analytics.getInstance().trackEvent("CLK_UseSticker", null)
    // Locate the sub-category index corresponding to the sticker group that has been operated
    val categoryAdapter = mBinding.rvStickerPanelCategory.adapter as StickerPanelCategoryAdapter
    // A null group guid skips the selection after the event is tracked. updateSelectedItem returns
    // -1 when the guid is not in the strip.
    val position = categoryAdapter.updateSelectedItem(event.groupGuid ?: return)
    if (position != -1) mBinding.rvStickerPanelCategory.smoothScrollToPosition(position)
  }
}
