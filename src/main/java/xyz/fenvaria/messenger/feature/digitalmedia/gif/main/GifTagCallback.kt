/*
 * Handles the OkHttp response for the tag request on OkHttp's thread and posts every outcome to
 * the view model's main-thread handler. A status other than 200, a null body or a read error means
 * failure. Body text goes to updateLocalGifTagFile.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.main

import android.content.Context
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import xyz.fenvaria.messenger.shared.data.pojo.GifTagResponseInfo
import java.io.IOException

internal class GifTagCallback(
    private val viewModel: GifPanelViewModel,
    private val failed: () -> Unit,
    private val context: Context,
    private val success: (GifTagResponseInfo) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e(TAG, "requestGifTagList error: ${e.message}")
        // Cancellation comes from a newer request or onCleared, so it is not reported as an error.
        if (call.isCanceled()) return
        viewModel.mHandler.post(failed)
    }

    override fun onResponse(call: Call, response: Response) {
        // Only 200 counts as success; for example, a 204 reports failure.
        if (response.code != 200) {
            Log.e(TAG, "requestGifTagList onResponse error code: ${response.code}")
            viewModel.mHandler.post(failed)
            return
        }

        val body = response.body
        if (body == null) {
            Log.e(TAG, "requestGifTagList onResponse error: response body is null")
            viewModel.mHandler.post(failed)
            return
        }
        try {
            // The body is read here, off the main thread; only the resulting string is posted.
            val responseString = body.string()
            viewModel.mHandler.post {
                viewModel.updateLocalGifTagFile(context, responseString, success, failed)
            }
        } catch (e: IOException) {
            Log.e(TAG, "requestGifTagList error: ${e.message}")
            viewModel.mHandler.post(failed)
        }
    }

    private companion object {
        private const val TAG = "GifPanelViewModel"
    }
}
