/*
 * Shows the GIF panel as a horizontal category strip above a pager of category pages, and keeps
 * the two in step. Tapping a strip item moves the pager, and a page change updates the strip's
 * selection and scrolls it. initData asks the view model for the tag list and hands the same list
 * to both adapters, so strip position i and page i always name the same tag. initView must run
 * before initData because the success path casts the strip's adapter to the type that initView
 * installs. When a child page picks an image, the choice is forwarded up to the parent fragment.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.main

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import xyz.fenvaria.messenger.feature.digitalmedia.gif.category.GifPanelCategoryAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.FragmentGifPanelBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class GifPanelFragment : Fragment(), DigitalMediaPanelView.ApplyImageCallback {

    companion object {
        fun newInstance(): GifPanelFragment {
            return GifPanelFragment()
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and the lazy delegate
     * creates it on its first use in initData.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(GifPanelViewModel::class.java)
    }

    private var _binding: FragmentGifPanelBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, so asynchronous code must
     * check _binding instead.
     */
    private val mBinding get() = _binding!!

    /**
     * Gives the fragment's default view-model factory no creation extras; GifPanelViewModel's
     * constructor takes no arguments, so it needs none.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGifPanelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the delayed success callback in initData see that the
        // view is gone and skip its UI updates.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first: initData's success path relies on the strip adapter that
        // initView sets.
        initView()
        initData()
    }

    /**
     * A selection is forwarded only if the parent fragment implements the same callback; otherwise
     * it is dropped without notice.
     */
    override fun onApplyImage(uri: Uri, mimeType: String) {
        val parent = this.parentFragment
        if (parent is DigitalMediaPanelView.ApplyImageCallback) {
            parent.onApplyImage(uri, mimeType)
        }
    }

    private fun initView() {
        mBinding.apply {
            vpGifPanelCategory.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Tapping a different strip item logs this event twice: once in onItemClick,
                    // and again here when setting currentItem changes the page.
                    Analytics.getInstance().logEvent("CLK_ChangeGifCategory", null)
                    val adapter = rvGifPanelCategory.adapter
                    // The strip has no adapter if context was null during initView, so the type is
                    // checked here rather than cast.
                    if (adapter is GifPanelCategoryAdapter) {
                        adapter.updateSelectedItem(position)
                    }
                    rvGifPanelCategory.smoothScrollToPosition(position)
                }
            })

            rvGifPanelCategory.run {
                // With no context, the strip gets no layout manager, decoration or adapter.
                context?.let { context ->
                    val linearLayoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    layoutManager = linearLayoutManager
                    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    addItemDecoration(
                        ColorDividerItemDecoration(
                            0,
                            resources.getDimensionPixelSize(R.dimen.dp_8),
                            1,
                            0
                        )
                    )
                    // The adapter starts empty and is filled in initData once the tags arrive.
                    adapter =
                        GifPanelCategoryAdapter(
                            arrayListOf(),
                            object : OnItemClickListener<GifPanelCategoryAdapter.CategoryAdapterItem> {
                                override fun onItemClick(
                                    item: GifPanelCategoryAdapter.CategoryAdapterItem,
                                    position: Int
                                ) {
                                    Analytics.getInstance().logEvent("CLK_ChangeGifCategory", null)
                                    // Strip position equals page index, because both adapters are
                                    // built from the same tag list.
                                    vpGifPanelCategory.currentItem = position
                                }
                            }
                        )
                }
            }
        }
    }

    private fun initData() {
        // Success runs either at once, from today's cached file, or later on the main thread after
        // a network fetch, so it returns early if the view has been destroyed. Failure shows a
        // toast using the context captured here. With no context, nothing is requested.
        context?.let { context ->
            mViewModel.requestGifTags(context, successAction = {
                if (_binding == null) return@requestGifTags
                mBinding.vpGifPanelCategory.adapter =
                    GifPanelCategoryFragmentAdapter(this, it.tags)
                (mBinding.rvGifPanelCategory.adapter as GifPanelCategoryAdapter).setNewData(it.tags.map { tag ->
                    GifPanelCategoryAdapter.CategoryAdapterItem(tag)
                })
            }, failureAction = {
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            })
        }
    }
}
