/*
 * Builds one pager page per DigitalMedialType entry, where a page index equals the entry's
 * ordinal. Only the emoji page receives the panel color.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.panel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.emoji.EmojiPanelFragment
import xyz.fenvaria.messenger.feature.digitalmedia.gif.main.GifPanelFragment
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelFragment

class DigitalMediaPanelModuleFragmentAdapter(
    fragment: Fragment,
    private val color: Int
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return DigitalMedialType.entries.size
    }

    override fun createFragment(position: Int): Fragment {
        // The when is exhaustive over the enum, so adding an entry requires a new branch here.
        return when (DigitalMedialType.entries[position]) {
            DigitalMedialType.EMOJI -> EmojiPanelFragment.newInstance(color)
            DigitalMedialType.STICKER -> StickerPanelFragment.newInstance()
            DigitalMedialType.GIF -> GifPanelFragment.newInstance()
        }
    }
}
