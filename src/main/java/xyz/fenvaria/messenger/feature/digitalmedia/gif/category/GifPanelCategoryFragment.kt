/*
 * Loads the GIFs for one tag taken from its arguments, shows them in a three-column grid, and
 * hands a tapped GIF to the parent fragment. onViewCreated sets up the grid and calls initData,
 * which asks the ViewModel for the tag's GIFs. On success it installs a GifPanelPictureAdapter,
 * and on failure it shows a toast and a placeholder. isLoadDataFailed records a failed or dropped
 * load so that onResume tries again. A tap reuses the cached file when one exists, otherwise it
 * downloads the file, and in both cases the file Uri is passed to the parent's ApplyImageCallback.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.category

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import java.io.File

import analytics.Analytics

import app.giphy.GifDownloadTask
import xyz.fenvaria.messenger.feature.digitalmedia.gif.GifPanelPictureAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.pojo.GifTagItemInfo
import xyz.fenvaria.messenger.shared.databinding.FragmentGifPanelCategoryBinding
import xyz.fenvaria.messenger.shared.util.FileUtils

/**
 * The category gif fragment.
 */
class GifPanelCategoryFragment : Fragment() {

    companion object {
        /**
         * This is the arguments key under which newInstance stores the tag and initData reads it
         * back.
         */
        private const val EXTRA_GIF_TAG_ITEM_INFO = "gif_tag_item_info"

        /**
         * Creates a new instance for the given tag.
         */
        fun newInstance(tag: GifTagItemInfo): GifPanelCategoryFragment {
            // The tag goes into the arguments Bundle rather than a field, so the framework
            // restores it when it recreates the fragment.
            val fragment = GifPanelCategoryFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_GIF_TAG_ITEM_INFO, tag)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The ViewModel is scoped to this fragment and is created lazily on its first use in initData.
     * Because it keeps its state across configuration changes, the earlier call can still be
     * cancelled after such a change.
     */
    private val mViewModel: GifPanelCategoryViewModel by lazy {
        ViewModelProvider(this)[GifPanelCategoryViewModel::class.java]
    }

    private var _binding: FragmentGifPanelCategoryBinding? = null
    /**
     * The binding is valid only from onCreateView to onDestroyView; reading mBinding outside that
     * window throws.
     */
    private val mBinding: FragmentGifPanelCategoryBinding get() = _binding!!

    // Load failed state flag.
    private var isLoadDataFailed: Boolean = false

    /**
     * The default factory receives no creation extras. This works here because
     * GifPanelCategoryViewModel has a constructor that takes no arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGifPanelCategoryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A load that failed or was dropped is retried each time the fragment comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        if (isLoadDataFailed) {
            initData()
        }
    }

    /**
     * initView runs first so the grid layout manager is in place before initData sets an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    /**
     * Inits data for view.
     */
    private fun initData() {
        // If the arguments hold no tag, no request is made and the loading view is never shown.
        arguments?.getParcelable<GifTagItemInfo>(EXTRA_GIF_TAG_ITEM_INFO)?.let { gifTagItem ->
            showLoading(true)
            // The ViewModel cancels any earlier request before starting this one, and it passes ""
            // when the base URL is null.
            mViewModel.requestGifs(
                gifTagItem.key,
                successAction = { baseUrl, list ->
                    if (activity?.isFinishing == true || activity?.isDestroyed == true
                        || !isAdded || isStateSaved) {
                        // Results that arrive after the host is finishing, the fragment is
                        // detached or its state is saved are dropped, so views are not touched
                        // then; the retry flag is set so the next resume loads again.
                        isLoadDataFailed = true
                        return@requestGifs
                    }
                    showLoading(false)
                    mBinding.rvGifPanelCategoryPicture.adapter = GifPanelPictureAdapter(
                        baseUrl,
                        list.map { GifPanelPictureAdapter.PictureAdapterItem(it) }.toMutableList(),
                        object : GifPanelPictureAdapter.OnGifPanelPictureItemListener {
                            // The base URL given here is the one captured when the adapter was
                            // built.
                            override fun onClickGifPanelPictureItem(
                                baseUrl: String?,
                                item: GifPanelPictureAdapter.PictureAdapterItem,
                                position: Int
                            ) {
                                // Each tap is logged with the tag key as its category.
                                Analytics.getInstance().logEvent(
                                    "CLK_UseGif",
                                    hashMapOf<String, Any>("category" to gifTagItem.key)
                                )
                                // If the fragment is detached, context is null and the tap does
                                // nothing.
                                context?.let {
                                    val localPath = FileUtils.getSourceSpecifiedFile(
                                        it,
                                        "Gif",
                                        "image").absolutePath
                                    // The cache file name comes from the GIF's name, so a GIF
                                    // named "cat" maps to cat.gif inside the Gif directory.
                                    val localFile = File(localPath, "${item.info.name}.gif")
                                    if (localFile.exists()) {
                                        applyImage(Uri.fromFile(localFile))
                                    } else {
                                        // The download address is the base URL with the item's URL
                                        // appended. The file is saved into the same directory
                                        // under the same name, so the next tap on this GIF finds
                                        // it there.
                                        GifDownloadTask(
                                            context as Activity, baseUrl.orEmpty() + item.info.url, item.info.name,
                                            localPath,
                                            { uri -> applyImage(uri) }).execute()
                                    }
                                }
                            }
                        }
                    )
                    isLoadDataFailed = false
                    mBinding.llGifPanelCategoryPlaceholder.visibility = View.GONE
                },
                failureAction = {
                    if (activity?.isFinishing == true || activity?.isDestroyed == true
                        || !isAdded || isStateSaved) {
                        // Same guard as on success; a dropped failure also sets the retry flag.
                        isLoadDataFailed = true
                        return@requestGifs
                    }
                    showLoading(false)
                    context?.let {
                        // The toast appears only while a context exists; the placeholder below
                        // stays visible until a retry succeeds.
                        Toast.makeText(
                            it,
                            R.string.network_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    isLoadDataFailed = true
                    mBinding.llGifPanelCategoryPlaceholder.visibility = View.VISIBLE
                }
            )
        }
    }

    /**
     * Inits picture view.
     */
    private fun initView() {
        // The grid has three columns. Change animations are turned off so that rebinding a row
        // does not cross-fade.
        mBinding.rvGifPanelCategoryPicture.let { rv ->
            rv.context?.let {
                rv.layoutManager = GridLayoutManager(it, 3)
                (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
    }

    /**
     * Shows or hides loading view.
     */
    private fun showLoading(show: Boolean) {
        // The loading view is shown when a request starts and hidden when either callback handles
        // its result.
        mBinding.flGifPanelCategoryLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Applies with selected image uri.
     */
    private fun applyImage(imageUri: Uri?) {
        // A null Uri, for example from a download that produced nothing, is ignored.
        if (imageUri == null) {
            return
        }
        // The image reaches the chat only if the parent fragment implements ApplyImageCallback;
        // otherwise the tap has no effect.
        val parent = parentFragment
        (parent as? DigitalMediaPanelView.ApplyImageCallback)?.onApplyImage(imageUri, MimeType.IMAGE_GIF)
    }

}
