/*
 * Finds the search dialog by its fragment tag, so that it is never opened twice and so that
 * closeSearch can dismiss it.
 */
package xyz.fenvaria.messenger.activity.main

import android.view.MenuItem
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.fragment.SearchFragment

/**
 * The toolbar's search item opens the full-screen SearchFragment over the main page.
 */
class MainSearchHelper(private val activity: MessengerActivity) {

    fun setup(item: MenuItem) {
        item.setOnMenuItemClickListener {
            if (findSearch() == null) {
                // TAG is also the tag findSearch looks the dialog up by, so a second tap while it
                // is shown does nothing.
                SearchFragment.newInstance().showSafely(activity, TAG)
            }
            true
        }
    }

    /**
     * True when a shown search was closed.
     */
    fun closeSearch(): Boolean {
        val search = findSearch() ?: return false
        // dismissAllowingStateLoss lets the close go through even after the activity's state was
        // saved.
        search.dismissAllowingStateLoss()
        return true
    }

    private fun findSearch(): SearchFragment? =
        activity.supportFragmentManager.findFragmentByTag(TAG) as? SearchFragment

    companion object {
        private const val TAG = "SearchFragment"
    }
}
