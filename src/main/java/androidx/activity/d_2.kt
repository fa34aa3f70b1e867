/*
 * Runs one of thirty branches on the held object b, picked by the integer tag a when run is
 * called. Because b is typed Any, each branch casts it to the type its action needs, so a tag
 * paired with the wrong object throws ClassCastException at run time. Branch 2 starts background
 * work, branch 9 walks a view tree and branch 10 writes a joined list through an editor, while the
 * rest make one call.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.Toolbar
import appupdate.DetachSafeHolder
import callbacks.CallbackHandler
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.s3_2
import com.applovin.impl.y3_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.storage.StorageTask
import com.inmobi.media.Ca
import com.inmobi.media.I2
import com.inmobi.media.Q0
import com.inmobi.media.Q5
import com.inmobi.media.aa_2
import com.inmobi.media.d8_2
import com.inmobi.media.r1_2
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.interstitial.view.InterstitialAdActivity
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import dispatch.DispatchTask
import errors.ErrorReporter
import filters.ViewFilter
import helpers.ActivityUtils
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import tracking.ClickTracker
import tracking.ViewUtils
import tracking.ViewWatcher

/**
 * Runnable that performs one of several actions on [b], chosen by [a].
 */
class d_2(val b: Any, val a: Int) : Runnable {
    override fun run() {
        // Tags 0 to 28 match explicit branches; any other value, negative included, reaches else,
        // so d_2(x, 40) casts x to PermissionRequestAutoCloseActivity.
        when (a) {
            0 -> (b as ComponentActivity).invalidateMenu()
            1 -> (b as Toolbar).invalidateMenu()
            2 -> {
                // Core size 0, maximum 1 and an unbounded queue give at most one worker, started
                // for the queued task and, with zero keep-alive, ending once the queue is empty.
                val context = b as Context
                // Runs the task on a single background thread.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(DispatchTask(context, 0))
            }
            3 -> DetachSafeHolder.runPending(b as DetachSafeHolder)
            4 -> com.applovin.impl.adview.a_2.k(b as com.applovin.impl.adview.a_2)
            5 -> MessagingServiceImpl.d(b as CommunicatorMessageImpl)
            6 -> s3_2.a(b as s3_2)
            7 -> com.applovin.impl.sdk.network.b_2.d(b as com.applovin.impl.sdk.network.b_2)
            8 -> y3_2.k(b as y3_2)
            9 -> {
                val watcher = b as ViewWatcher
                // When reporting for ViewWatcher is disabled, the whole scan is skipped.
                if (!ErrorReporter.isDisabled(ViewWatcher::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so only other Throwables, such
                        // as Errors, reach the outer catch and get reported.
                        try {
                            // The activity comes from a weak reference and may be gone; the null
                            // checks below then skip the scan.
                            val reference = watcher.activityReference
                            val rootView = ActivityUtils.getRootView(reference.get() as Activity?)
                            val activity = reference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewUtils.collectViews(rootView)) {
                                    if (ViewFilter.isExcluded(view)) {
                                        continue
                                    }
                                    val text = ViewUtils.getText(view)
                                    // Only text of 1 to 300 characters qualifies: a 300-character
                                    // label is attached, but a 301-character or empty one is not.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        ClickTracker.Companion.attach(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Ignored.
                        }
                    } catch (e: Throwable) {
                        ErrorReporter.report(ViewWatcher::class.java, e)
                    }
                }
            }
            10 -> {
                val queue = b as com.google.firebase.messaging.p_2
                // Holding the lock on queue.d keeps the list from changing, under the same lock,
                // while it is joined.
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    val builder = StringBuilder()
                    // The separator queue.c follows every element, the last included: elements a
                    // and b with separator "," give "a,b,".
                    for (s in queue.d) {
                        builder.append(s)
                        builder.append(queue.c)
                    }
                    // An empty list stores the empty string under key queue.b.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // Branches 11 to 28 likewise cast b and make one call; the casts in branches 12, 14
            // and 18 use star projections, so element types go unchecked.
            11 -> AppStartTrace.g(b as AppStartTrace)
            12 -> StorageTask.f(b as StorageTask<*>)
            13 -> Ca.b(b as Ca)
            14 -> I2.a(b as List<*>)
            15 -> Q0.d(b as Q0)
            16 -> Q5.e(b as Q5)
            17 -> aa_2.b(b as JSONObject)
            18 -> d8_2.b(b as WeakReference<*>)
            19 -> r1_2.b(b as com.inmobi.media.k_2)
            20 -> BannerViewModel.o(b as BannerViewModel)
            21 -> (b as GoogleAdvertisingClientInfo).fetchGAIDandTrackingEnabled()
            22 -> ExpirationBasedDnsResourceCache.a(b as ExpirationBasedDnsResourceCache)
            23 -> (b as InterstitialAdActivity).finish()
            24 -> RewardedAdDelegate.n(b as RewardedAdDelegate)
            // Here b is the nested presenter type, and the call goes to its enclosing presenter
            // instance.
            25 -> (b as VastVideoPlayerPresenter.b).`this$0`.onClickSuccess()
            26 -> VideoPlayerView.f(b as VideoPlayerView)
            27 -> (b as ChatAndMessageActivity).runPendingUpdate()
            28 -> (b as CallbackHandler).handle()
            else -> PermissionRequestAutoCloseActivity.autoClose(b as PermissionRequestAutoCloseActivity)
        }
    }
}
