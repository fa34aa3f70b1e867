/*
 * Supplies the two pages of a ViewPager2: position 0 is the keyword block list and position 1 the
 * contact block list; any other position throws, so getItemCount must stay at 2 unless
 * createFragment changes with it.
 */
package xyz.fenvaria.messenger.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import xyz.fenvaria.messenger.fragment.BlockContactFragment
import xyz.fenvaria.messenger.fragment.BlockKeywordFragment

class BlockItemAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BlockKeywordFragment()
            1 -> BlockContactFragment()
            else -> throw IllegalStateException("Invalid position: $position")
        }
    }
}
