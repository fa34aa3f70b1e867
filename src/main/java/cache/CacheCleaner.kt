/*
 * Groups cache-clearing work; its task keeps only the application context, so a closed screen is
 * not held in memory while the disk is cleared.
 */
package cache

import android.content.Context
import android.os.AsyncTask
import com.bumptech.glide.Glide

object CacheCleaner {
    /**
     * Clears Glide's disk cache off the main thread (the developer screen's "Clear Glide Cache").
     */
    class ClearCacheTask(context: Context) : AsyncTask<Void, Void, Void?>() {
        private val appContext: Context = context.applicationContext

        override fun doInBackground(vararg params: Void): Void? {
            Glide.get(appContext).clearDiskCache()
            return null
        }
    }
}
