/*
 * Shows an emoji picker and passes each pick or delete press up to the parent fragment, but only
 * if that parent implements DigitalMediaPanelView.ApplyEmojiCallback. newInstance stores the
 * picker's color in the arguments, and initView reads it back. The view binding exists only from
 * onCreateView until onDestroyView. initView runs in onViewCreated, after the binding is set.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.databinding.FragmentEmojiPanelBinding
import xyz.fenvaria.messenger.shared.emoji.view.EmojiSelectView
import xyz.fenvaria.messenger.shared.util.listener.EmojiSelectedListener

class EmojiPanelFragment : Fragment() {
    private var _binding: FragmentEmojiPanelBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val mBinding get() = _binding!!

    private fun initView() {
        val context = context
        // Returns without building the picker when the fragment has no context.
        context ?: return

        // The settings accent color is used only when there are no arguments at all. If arguments
        // exist but lack the key, getInt returns 0.
        val color = arguments?.getInt(EXTRA_COLOR) ?: Settings.mainColorSet.colorAccent
        val emojiView = EmojiSelectView(
            context,
            color,
            object : EmojiSelectedListener {
                override fun onEmojiSelected(emoji: String) {
                    // The parent is looked up again on each event. If it does not implement the
                    // callback, the pick is dropped and nothing is reported.
                    val callback = parentFragment as? DigitalMediaPanelView.ApplyEmojiCallback
                    callback?.onApplyEmoji(emoji)
                }

                override fun onDeleteEmoji() {
                    val callback = parentFragment as? DigitalMediaPanelView.ApplyEmojiCallback
                    callback?.onDeleteEmoji()
                }
            },
            false,
        )
        // The picker is added in code to the inflated root, not declared in the layout.
        mBinding.root.addView(emojiView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEmojiPanelBinding.inflate(inflater, container, false)
        return mBinding.root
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

    private fun initData() {
    }

    companion object {
        private const val EXTRA_COLOR = "color"

        fun newInstance(themeColor: Int): EmojiPanelFragment {
            return EmojiPanelFragment().apply {
                arguments = bundleOf(
                    EXTRA_COLOR to themeColor,
                )
            }
        }
    }
}
