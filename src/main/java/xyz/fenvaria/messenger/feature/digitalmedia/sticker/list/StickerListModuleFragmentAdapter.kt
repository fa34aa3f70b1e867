/*
 * Supplies the two pages of the sticker list pager, and ViewPager2 creates them as it needs them.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineFragment
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store.StickerStoreFragment

class StickerListModuleFragmentAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the store. With the count fixed at 2, the else branch only ever receives
        // 1.
        return when (position) {
            0 -> StickerStoreFragment.newInstance()
            else -> StickerMineFragment.newInstance()
        }
    }

    override fun getItemCount(): Int = 2
}
