/*
 * Runs the extraction as a ThreadUtils.SimpleTask: doInBackground streams the zip at zipPath into
 * outPath and turns any exception into false, and onSuccess passes that result along with zipFlag
 * to the listener. The listener must be set before the task is executed, because the background
 * step reads it.
 */
package xyz.fenvaria.messenger.shared.business.download.task

import com.blankj.utilcode.util.ThreadUtils
import xyz.fenvaria.messenger.shared.util.ZipUtils
import java.io.FileInputStream

/**
 * Unzips a downloaded file into a folder off the main thread; the listener hears the result, with
 * the zip flag it was made with, on the main thread.
 */
class UnZipFolderTask(private val zipPath: String, private val outPath: String, private val zipFlag: Int) :
    ThreadUtils.SimpleTask<Boolean>() {

    interface OnUnZipTaskListener {
        fun onUnZipStart()

        fun onUnZipComplete(success: Boolean, file: Int)
    }

    private var mListener: OnUnZipTaskListener? = null

    fun setOnTaskFinishListener(listener: OnUnZipTaskListener) {
        mListener = listener
    }

    /**
     * onUnZipStart is called from here, so it runs on the worker thread, not on the main thread.
     */
    override fun doInBackground(): Boolean {
        mListener?.onUnZipStart()
        return try {
            FileInputStream(zipPath).use { ZipUtils.UnZipFolder(it, outPath) }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onSuccess(result: Boolean?) {
        mListener?.onUnZipComplete(result == true, zipFlag)
    }
}
