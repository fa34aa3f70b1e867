/*
 * Coroutine body that switches the search media area to its empty state, showing the empty view
 * and hiding the media list.
 */
package xyz.fenvaria.messenger.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ShowEmptyMediaCoroutine(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.searchEmptyView?.visibility = View.VISIBLE
        fragment.rvSearchMediaContent?.visibility = View.GONE
    }
}
