/*
 * Holds a numeric type and two untyped values, flag and task, and implements several unrelated
 * callback interfaces, so one instance can serve as an ad listener visitor, a VAST parser
 * consumer, an upload query, a purchase handler, a dialog view binder or a Facebook SDK init
 * callback. Each override casts flag and task to the types its entry point expects, so a wrong
 * pairing is caught only when that callback runs, as a ClassCastException, and not at
 * construction. Of the overrides, only accept reads type.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velvotra.core.AdsListenerList
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.android.billingclient.api.Purchase
import com.applovin.impl.e8_2
import com.facebook.FacebookSdk
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Ad
import com.smaato.sdk.video.vast.model.Icon
import com.smaato.sdk.video.vast.model.Linear
import com.smaato.sdk.video.vast.model.Wrapper
import com.smaato.sdk.video.vast.parser.AdParser
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.LinearParser
import com.smaato.sdk.video.vast.parser.VastTreeParser
import com.smaato.sdk.video.vast.parser.WrapperParser
import com.welvelix.common.ThThread
import com.welvelix.common.permissionguide.activity.AnimationChainListener
import com.welvelix.common.permissionguide.activity.AnimationRevealListener
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity
import com.welvelix.common.track.handler.FacebookTrackHandler
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.message.common.PermissionHelper
import xyz.fenvaria.messenger.R
import app.billing.BillingManager
import app.concurrent.TaskRunner
import app.concurrent.ThreadPools
import events.AdEvents
import runtime.Destination
import scheduling.UploadWorker

// Lets the target parameter type decide the generic type of a stored value
@Suppress("UNCHECKED_CAST")
internal fun <T> uncheckedCast(value: Any?): T = value as T

/**
 * The caller must build each instance with the flag and task that match the interface it registers
 * the instance under, because nothing here checks the pairing ahead of time.
 */
class DispatchTask(val type:Int, val flag:Any?, val task:Any?):AdsListenerList.ListenerVisitor, AdEvents.AdEventListener<Any?>, NonNullConsumer<Any?>, ThinkDialogFragment.Options.ViewBinder, FacebookSdk.b_2 {
    override fun visit(listener:AdsManager.AdEventListener) {
        // Both flag and task must be Strings; they become the second and third arguments of
        // onAdLoaded for a Rewarded ad.
        listener.onAdLoaded(AdType.Rewarded, flag as String, task as String)
    }

    override fun accept(obj: Any?) {
        // Values 2 to 5 each pick a parser, and every other type, including 0 and 1, falls through
        // to WrapperParser.i, so an unknown type is never rejected.
        when(type) {
            2 -> AdParser.e(flag as Ad.Builder, uncheckedCast(task), uncheckedCast(obj))
            3 -> IconParser.g(flag as Icon.Builder, uncheckedCast(task), uncheckedCast(obj))
            4 -> LinearParser.a(flag as Linear.Builder, uncheckedCast(task), uncheckedCast(obj))
            // Here flag goes through uncheckedCast instead of a named builder cast, so its
            // expected type comes from VastTreeParser.b's first parameter.
            5 -> VastTreeParser.b(uncheckedCast(flag), uncheckedCast(task), uncheckedCast(obj))
            else -> WrapperParser.i(flag as Wrapper.Builder, uncheckedCast(task), uncheckedCast(obj))
        }
    }

    override fun execute(): Any? {
        // Returns whatever the UploadWorker's eventStore gives for task read as a Destination, and
        // passes any failure from the query straight to the caller.
        return (flag as UploadWorker).eventStore.query(task as Destination)
    }

    fun handlePurchase(result: com.android.billingclient.api.g_2) {
        val callback = flag as BillingManager.PendingCallback
        val purchase = task as Purchase
        // The callback, the constant 4, the purchase and the unchanged result are wrapped together
        // in an e8_2 and handed to TaskRunner.run, so the work runs wherever TaskRunner places it.
        TaskRunner.run(e8_2(callback, 4, purchase, result))
    }

    @Override
    override  fun onBindView(view:View) {
        // flag must be the dialog fragment and task the guide appearance; the background tint and
        // both app images come from the appearance.
        val fragment = flag as MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment
        val permissionSlideStep = task as PermissionHelper.GuideAppearance
        val itemView = view.findViewById<ImageView>(R.id.iv_background_panel)
        itemView.setColorFilter(permissionSlideStep.getBackgroundColor())
        val albumView = view.findViewById<ImageView>(R.id.iv_lock_icon)
        fragment.imageView = albumView
        // This id comes from a different R class than the other lookups, and the variable is
        // reused for iv_app once the launcher drawable is set.
        var icon = view.findViewById<ImageView>(text.messenger.sms.messaging.mms.R.id.iv_app_icon)
        icon.setImageDrawable(ContextCompat.getDrawable(permissionSlideStep.appContext,R.mipmap.ic_launcher))
        icon = view.findViewById<ImageView>(R.id.iv_app)
        icon.setImageDrawable(permissionSlideStep.getIllustration())
        val v = view.findViewById<View>(R.id.v_app_screen)
        fragment.animatedView = v
        // Both listeners are attached after imageView and animatedView are assigned, and each
        // receives the fragment, so the fragment already holds those views when either animation
        // reports events.
        fragment.slideDownAnimation.setAnimationListener(AnimationChainListener(fragment))
        fragment.slideUpAnimation.setAnimationListener(AnimationRevealListener(fragment))
    }

    @Override
    override fun b() {
        // task runs last, after the referrer check is queued and the flag is written, and it does
        // not wait for the queued check to finish.
        val sdkHelper = flag as FacebookTrackHandler
        val onInitDone = task as Runnable

        FacebookTrackHandler.LOG.logDebug("Facebook SDK initialized")

        // Facebook 渠道跟踪
        val appContext = sdkHelper.application
        var editor: SharedPreferences.Editor? = null
        com.facebook.appevents.j_2.a_2.b(appContext, null)
        val trackerPreferences = appContext.getSharedPreferences("facebook_tracker", Context.MODE_PRIVATE)
        // A null preferences object or a missing key, which reads as false, both mean the
        // install-referrer check has not been queued yet.
        if (trackerPreferences == null || !trackerPreferences.getBoolean("has_check_facebook_install_referrer", false)) {
            val facebookAppId: String = appContext.getString(R.string.facebook_app_id)
            val referrerCheck = com.applovin.adview.b_2(28, appContext, facebookAppId)
            // priority is fixed to Normal, so of the three branches only normalPriorityExecutor is
            // ever reached.
            val priority = ThThread.Priority.Normal
            if (priority == ThThread.Priority.High) {
                ThreadPools.highPriorityExecutor.execute(referrerCheck)
            } else if (priority == ThThread.Priority.Low) {
                ThreadPools.lowPriorityExecutor.execute(referrerCheck)
            } else {
                ThreadPools.normalPriorityExecutor.execute(referrerCheck)
            }
            // The same preferences file is fetched again, and if it is null the editor stays null
            // and the write is skipped.
            val checkedPreferences = appContext.getSharedPreferences("facebook_tracker", Context.MODE_PRIVATE)
            if (checkedPreferences != null) {
                editor = checkedPreferences.edit()
            }
            if (editor != null) {
                editor.putBoolean("has_check_facebook_install_referrer", true)
                // The flag is stored as soon as the check is queued, not when it completes, so a
                // check that fails is not queued again on a later call.
                editor.apply()
            }
        }
        onInitDone.run()
    }
}
