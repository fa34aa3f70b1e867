/*
 * Shows a media picker made of a horizontal tab strip and a pager with one page per
 * DigitalMedialType, kept aligned because both follow the order of DigitalMedialType.entries.
 * Tapping a tab moves the pager and swaps the search and delete buttons. Swiping is disabled, so
 * tabs are the only way to change pages. The fragment implements DigitalMediaCallback itself and
 * passes each call on to mCallback, which DigitalMediaPanelView sets through
 * setApplyResultCallback; calls that arrive while no callback is set are dropped.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.panel

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchDialogFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.databinding.FragmentDigitalMediaPanelBinding

class DigitalMediaPanelFragment : Fragment(), DigitalMediaPanelView.DigitalMediaCallback {

    private var _binding: FragmentDigitalMediaPanelBinding? = null
    /**
     * Throws if read outside the view lifecycle, that is before onCreateView or after
     * onDestroyView.
     */
    private val mBinding get() = _binding!!
    /**
     * A plain field, so it is not restored after the fragment is recreated; it stays null until
     * setApplyResultCallback is called again.
     */
    private var mCallback: DigitalMediaPanelView.DigitalMediaCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentDigitalMediaPanelBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the page adapter, which is bound to this fragment, before the binding reference
        // is dropped.
        mBinding.vpDigitalMediaPanelModule.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View) {
        mBinding.apply {
            vpDigitalMediaPanelModule.apply {
                // Pages change only through setCurrentItem in the tab click handler.
                this.isUserInputEnabled = false
                // The color reaches only the emoji page. The fallback applies only when arguments
                // is null; a bundle without the key yields 0 from getInt.
                this.adapter = DigitalMediaPanelModuleFragmentAdapter(
                    this@DigitalMediaPanelFragment,
                    arguments?.getInt(EXTRA_COLOR) ?: Settings.mainColorSet.colorAccent
                )
                // The pager does not save its own state, so after recreation it starts on page 0,
                // which matches the tab selected below.
                this.isSaveEnabled = false
            }
            rvDigitalMediaPanelModule.apply {
                context?.also {
                    val moduleAdapter = DigitalMediaPanelModuleAdapter(
                        DigitalMedialType.entries.map {
                            DigitalMediaPanelModuleAdapter.ModuleAdapterItem(it)
                        },
                        object : DigitalMediaPanelModuleAdapter.OnItemClickListener {
                            override fun onItemClick(
                                item: DigitalMediaPanelModuleAdapter.ModuleAdapterItem,
                                position: Int
                            ) {
                                // The tab position is used directly as the page index.
                                vpDigitalMediaPanelModule.setCurrentItem(position)
                                // On EMOJI the search button is hidden and delete is shown; on any
                                // other type it is the reverse. INVISIBLE keeps each button's
                                // layout space.
                                ivDigitalMediaPanelSearch.visibility =
                                    if (item.type == DigitalMedialType.EMOJI) View.INVISIBLE else View.VISIBLE
                                ivDigitalMediaPanelDelete.visibility =
                                    if (item.type == DigitalMedialType.EMOJI) View.VISIBLE else View.INVISIBLE
                            }
                        }
                    )
                    this.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
                    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    this.adapter = moduleAdapter
                    // Selects the first tab without going through the click listener, so the
                    // visibility rules above are not run here.
                    moduleAdapter.updateSelectedItem(0)
                    // Matches the delete-button state for the initial EMOJI page.
                    ivDigitalMediaPanelDelete.visibility = View.VISIBLE
                }
            }
            ivDigitalMediaPanelSearch.setOnClickListener {
                val adapter = rvDigitalMediaPanelModule.adapter as DigitalMediaPanelModuleAdapter
                // Falls back to STICKER only if no tab is selected.
                val selectedType = adapter.getSelectedItem()?.type ?: DigitalMedialType.STICKER

                // The dialog is shown in this fragment's child fragment manager.
                DigitalMediaSearchDialogFragment.show(
                    childFragmentManager,
                    selectedType
                )
            }
            ivDigitalMediaPanelDelete.setOnClickListener {
                mCallback?.onDeleteEmoji()
            }
        }
    }

    private fun initData() {

    }

    /**
     * DigitalMediaPanelView calls this every time it shows the panel, including when it reuses an
     * existing fragment.
     */
    fun setApplyResultCallback(callback: DigitalMediaPanelView.DigitalMediaCallback) {
        mCallback = callback
    }

    override fun onApplyEmoji(emoji: String) {
        mCallback?.onApplyEmoji(emoji)
    }

    override fun onApplyImage(uri: Uri, mimeType: String) {
        mCallback?.onApplyImage(uri, mimeType)
    }

    override fun onDeleteEmoji() {
        mCallback?.onDeleteEmoji()
    }

    /**
     * ViewModels built with this fragment's default factory get no extras, such as the arguments
     * bundle or a saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        const val TAG = "DigitalMediaPanelFragment"
        private const val EXTRA_COLOR = "color"

        fun newInstance(
            color: Int
        ) = DigitalMediaPanelFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_COLOR, color)
            }
        }
    }
}
