/*
 * Supplies the bubble editor's three fixed pages to a ViewPager2, in the order colour, shape and
 * text colour.
 */
package xyz.fenvaria.messenger.feature.bubble.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.fenvaria.messenger.feature.bubble.fragment.BubbleColorFragment
import xyz.fenvaria.messenger.feature.bubble.fragment.BubbleShapeFragment
import xyz.fenvaria.messenger.feature.bubble.fragment.BubbleTextColorFragment

class BubbleViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val activity: FragmentActivity = fragmentActivity

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BubbleColorFragment.newInstance()
            1 -> BubbleShapeFragment.newInstance()
            2 -> BubbleTextColorFragment.newInstance()
            else -> throw IllegalStateException("Invalid position: $position")
        }
    }

    /**
     * Must equal the number of branches in createFragment; raising it alone makes the pager hit
     * the throwing branch.
     */
    override fun getItemCount(): Int = 3
}
