/*
 * Runs the import on a coroutine tied to the activity's lifecycle, in a fixed order. Contacts are
 * synced first because loading conversations takes them. The conversations are then inserted into
 * DataSource with a callback that reports each step to the progress bar, and the next step runs on
 * the main thread only after the insert returns. maxUploadCount is assigned before the insert
 * starts, so it already holds the total whenever a progress callback fires.
 */
package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.AdPresenter
import analytics.Analytics
import com.welvelix.message.business.sync.SyncDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.databinding.ActivityInitialLoadBinding

/**
 * First run: copies the device's contacts, SMS threads and messages into DataSource, showing the
 * conversation inserts on the progress bar, then DatabaseSyncCoroutine opens the main page.
 */
class InitialLoadActivity : AppCompatActivity() {

    internal lateinit var progress: ProgressBar

    /** How many conversations the insert goes through; the progress bar's max. */
    internal var maxUploadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInitialLoadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progress = binding.loadingProgress
        startDatabaseSync()
    }

    private fun startDatabaseSync() {
        // The job belongs to lifecycleScope, which is cancelled when the activity is destroyed;
        // the IO dispatcher keeps the heavy work off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val activity = this@InitialLoadActivity
            val contacts = SyncDataHelper.syncContacts(activity)
            // Messages are inserted while the conversations load.
            val conversations = SyncDataHelper.loadConversations(activity, activity.lifecycleScope, contacts)
            maxUploadCount = conversations.size
            // Each reported value is posted with runOnUiThread before a ProgressUpdateCoroutine is
            // built for it, so the view is only touched on the UI thread.
            DataSource.insertConversationsOnly(conversations, activity) { current ->
                activity.runOnUiThread { ProgressUpdateCoroutine(activity, current).update() }
            }
            // Switching to Main lets DatabaseSyncCoroutine start the next screen from the UI
            // thread, after every conversation has been inserted.
            withContext(Dispatchers.Main) {
                DatabaseSyncCoroutine(activity).run()
            }
        }
    }

    /**
     * The interstitial for scene I_InitialLoad shows only when AdPresenter reports that it is due;
     * it logs the same two events as EnterInterstitialAdCallback.
     */
    internal fun shownInterstitialAdIfNeeded() {
        if (AdPresenter.shouldShowInterstitial(this, AD_SCENE)) {
            AdPresenter.showInterstitial(this, AD_SCENE, object : AdPresenter.AdCallback {
                override fun onAdShowed() {
                    Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
                }

                override fun onAdClosed(adShowed: Boolean) {
                    Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
                }
            })
        }
    }

    companion object {
        private const val AD_SCENE = "I_InitialLoad"
    }
}
