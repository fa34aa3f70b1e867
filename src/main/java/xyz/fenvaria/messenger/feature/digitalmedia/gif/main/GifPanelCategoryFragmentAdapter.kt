/*
 * Supplies one category page per GIF tag to a ViewPager2: the page count is the tag list's size,
 * and each page's fragment is built from the tag at that position.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.gif.category.GifPanelCategoryFragment
import xyz.fenvaria.messenger.shared.data.pojo.GifTagItemInfo

class GifPanelCategoryFragmentAdapter(
    fragment: Fragment,
    private val mItems: List<GifTagItemInfo>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val item = mItems[position]
        return GifPanelCategoryFragment.newInstance(item)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
