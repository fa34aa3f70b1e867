/*
 * Coroutine body that shows media search results: it hands the month-grouped items to the
 * fragment's adapter, then hides the empty view and reveals the media list.
 */
package xyz.fenvaria.messenger.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.model.SearchMediaInfo

class ShowMediaResultsCoroutine(
    private val fragment: SearchFragment,
    private val groupByMonth: List<SearchMediaInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.searchMediaAdapter?.setData(groupByMonth)
        fragment.searchEmptyView?.visibility = View.GONE
        fragment.rvSearchMediaContent?.visibility = View.VISIBLE
    }
}
