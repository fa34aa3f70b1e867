/*
 * Supplies ViewPager2 with one StickerPanelCategoryFragment per sticker group. The page count
 * follows the list size, and each page is built from the group at its position.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo

class StickerPanelCategoryFragmentAdapter(
    fragment: Fragment,
    private val mItems: MutableList<StickerGroupInfo>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun createFragment(position: Int): Fragment {
        return StickerPanelCategoryFragment.newInstance(mItems[position])
    }
}
