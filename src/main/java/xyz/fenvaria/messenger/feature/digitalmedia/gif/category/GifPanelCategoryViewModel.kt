package xyz.fenvaria.messenger.feature.digitalmedia.gif.category

import okhttp3.Call

import xyz.fenvaria.messenger.feature.digitalmedia.gif.BaseGifSearchViewModel
import xyz.fenvaria.messenger.shared.data.pojo.GifItemInfo

class GifPanelCategoryViewModel : BaseGifSearchViewModel() {

    // Searching gif call.
    private var mSearchCall: Call? = null

    /**
     * Requests to get list of gifs by tag.
     */
    fun requestGifs(
        tag: String,
        successAction: (baseUrl: String, data: List<GifItemInfo>) -> Unit,
        failureAction: () -> Unit
    ) {
        // Cancel the last searching call first.
        mSearchCall?.cancel()
        // The call is kept so the next request, for any tag, cancels it before starting its own.
        mSearchCall = requestSearchGifInternal(tag, { baseUrl, data -> successAction(baseUrl ?: "", data) }, failureAction)
    }
}
