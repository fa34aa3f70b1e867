/*
 * Pages over the fragments list in order, taking titles from the parallel titles list; the page
 * count follows fragments only, so titles needs at least as many entries or getPageTitle throws.
 */
package com.welvelix.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(
        fm,
        0
    ) {
    val fragments = ArrayList<Fragment>()

    val titles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getCount() = fragments.count()
}
