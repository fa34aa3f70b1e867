/*
 * Picks between a high-definition and the normal rendering of an image once a media-file request
 * answers. onSuccess runs on the IO dispatcher, stops if the activity is finishing or destroyed,
 * then falls back to the normal image when the expiration has passed or no URL came back.
 * Otherwise it downloads to localFile unless that file already exists, and shows it. Every
 * loadFile call is switched to the main dispatcher, and any failure shows the normal image.
 */
package xyz.fenvaria.messenger.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.senab.photoview.PhotoView
import xyz.fenvaria.messenger.shared.common.network.RequestCenter
import xyz.fenvaria.messenger.shared.common.network.listener.AskForMediaFileResponseCallback
import xyz.fenvaria.messenger.shared.common.network.listener.DownloadFileResponseCallback
import xyz.fenvaria.messenger.shared.data.model.AskForMediaFileResponseDataInfo
import xyz.fenvaria.messenger.shared.data.model.ExtraInfo

class ImageViewerFragmentRequestDownloadMediaFileClosure1x1(
    private val fragment: ImageViewerFragment,
    private val extraInfo: ExtraInfo,
    private val view: View,
    private val photo: PhotoView,
    private val data: String,
    private val mimeType: String?,
    private val localFile: File,
) : AskForMediaFileResponseCallback {

    override fun onSuccess(info: AskForMediaFileResponseDataInfo) {
        Log.d("ImageViewerFragment", "read hd file")

        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // A null activity passes both checks, since null == true is false.
            if (fragment.activity?.isFinishing == true) return@launch
            if (fragment.activity?.isDestroyed == true) return@launch

            // expirationTime is in seconds; fall back to the normal file once it has expired
            if (extraInfo.expirationTime * 1000L < System.currentTimeMillis()) {
                // For example, an expirationTime of 100 becomes 100000 ms, which is long past, so
                // the normal image loads.
                withContext(Dispatchers.Main) {
                    fragment.loadFile(view, photo, data, mimeType)
                }
                return@launch
            }

            // A null fileUrl leaves nothing to download, so the normal image loads and the
            // coroutine ends.
            val url: String = info.fileUrl ?: run {
                withContext(Dispatchers.Main) {
                    fragment.loadFile(view, photo, data, mimeType)
                }
                return@launch
            }

            // An existing localFile is reused as it is; only a missing one is downloaded.
            if (!localFile.exists()) {
                RequestCenter.requestDownloadFile(
                    url,
                    localFile,
                    object : DownloadFileResponseCallback {
                        override fun onSuccess(file: File) {
                            // Relaunches on the fragment's lifecycle scope to reach the main
                            // dispatcher, and passes localFile rather than the callback's file
                            // argument.
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                fragment.loadFile(
                                    view,
                                    photo,
                                    data,
                                    mimeType,
                                    localFile
                                )
                            }
                        }

                        override fun onFailure(message: String) {
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                fragment.loadFile(view, photo, data, mimeType)
                            }
                        }
                    })
            } else {
                withContext(Dispatchers.Main) {
                    fragment.loadFile(view, photo, data, mimeType, localFile)
                }
            }
        }
    }

    override fun onFailure(message: String) {
        // When the request itself fails, the normal image is shown.
        Log.d("ImageViewerFragment", "read normal file")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.loadFile(view, photo, data, mimeType)
        }
    }

}
