/*
 * Routes a click to one of many handlers chosen by the integer code fixed at construction, so one
 * listener class serves unrelated activities, dialogs, adapters and views. Each branch casts host
 * to the type that code expects, and pairing a code with a host of another type throws
 * ClassCastException when the view is clicked. Low codes do their work inline, such as finishing
 * activities, sending contacts, starting a purchase with analytics, handling a rating or checking
 * the audio permission. Codes 14 to 28 forward the host and the clicked view to a static
 * onActionClick, and any code without its own branch falls through to SearchFragment.
 */
package ui.clicks

import adapter.CallInfoSelectContactAdapter
import analytics.Analytics
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import audio.RecordAudioPermissionDialogFragment
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar
import com.applovin.impl.j1_2
import com.applovin.impl.q_2
import com.welvelix.callerinfo.ui.activity.ContactSendCoroutine
import com.welvelix.callerinfo.ui.activity.SelectContactActivity
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.ui.MarketHost
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.license.business.model.SkuType
import com.welvelix.license.ui.activity.LicenseDebugActivity
import com.welvelix.message.common.AppConfig
import com.welvelix.ui.activity.MarkUnreadMessageActivity
import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import com.welvelix.ui.activity.developer.DeveloperActivity
import app.dialog3.PrivacyPolicyDialogFragment
import app.dialog3.RateDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.w0_2
import listeners.RewardListener
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.activity.AccountPurchaseActivity
import xyz.fenvaria.messenger.activity.ConversationBaseActivity
import xyz.fenvaria.messenger.activity.notification.ReplySender
import xyz.fenvaria.messenger.activity.passcode.PasscodeSetupPage
import xyz.fenvaria.messenger.adapter.AttachImageListAdapter
import xyz.fenvaria.messenger.adapter.conversation.ConversationTabAdapter
import xyz.fenvaria.messenger.adapter.view_holder.BackupViewHolder
import xyz.fenvaria.messenger.api.implementation.LoginActivity
import xyz.fenvaria.messenger.databinding.ActivityContactBinding
import xyz.fenvaria.messenger.feature.autoreply.message.AutoReplyMessageActivity
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity
import xyz.fenvaria.messenger.feature.carbluetooth.notification.CarBluetoothFloatingWindowPermissionDialogFragment
import xyz.fenvaria.messenger.feature.contact.ContactActivity
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity
import xyz.fenvaria.messenger.fragment.NewContactListFragment
import xyz.fenvaria.messenger.fragment.ScheduledMessagesEditFragment
import xyz.fenvaria.messenger.fragment.SearchFragment

/**
 * Shared click listener: [code] picks the handler, [host] is the object it acts on.
 */
class ActionClickRouter(
    val host: Any,
    val code: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (code) {
            // Closes the full-screen page only while the top bar allows closing and has a
            // listener, and that listener's target must be a NativeAppOpenActivity. A click before
            // closing is enabled does nothing.
            0 -> {
                val bar = host as NativeAppOpenTopBar
                if (bar.closeEnabled) {
                    val listener = bar.listener
                    if (listener != null) {
                        ((listener as RewardListener).target as NativeAppOpenActivity).finish()
                    }
                }
            }
            1 -> j1_2.a(host as j1_2, view)
            2 -> q_2.a(host as q_2, view)
            3 -> {
                val activity = host as SelectContactActivity
                val adapter = activity.binding.rvSelectContact.adapter
                // toList copies the adapter's current selection, so later taps in the list do not
                // change what the coroutine sends.
                val list = (adapter as CallInfoSelectContactAdapter).selectedContacts.toList()
                val stringExtra = activity.intent.getStringExtra("share_phone_number")
                // A missing or empty share_phone_number extra stops here with a toast, and nothing
                // is sent.
                if (stringExtra.isNullOrEmpty()) {
                    Toast.makeText(activity, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                } else {
                    // Launched in the activity's lifecycleScope, so the send is cancelled if the
                    // activity is destroyed before it finishes.
                    activity.lifecycleScope.launch(
                        w0_2.b,
                        block = ContactSendCoroutine(list, activity, stringExtra, null)
                    )
                }
            }
            4 -> (host as CommonAnimGuideEnableDialogActivity).finish()
            6 -> {
                val bar = host as TitleBar
                // Returns the bar to the mode it had before, and falls back to View when no
                // previous mode was recorded.
                bar.switchTitleMode(bar.previousTitleMode ?: TitleBar.TitleMode.View)
            }
            7 -> (host as LicenseDebugActivity).finish()
            8 -> (host as MarkUnreadMessageActivity).markMessages()
            9 -> {
                val activity = host as ProLicenseUpgradeActivity
                // With no SKU selected the click does nothing at all: no purchase and no
                // iab_purchase_start event.
                if (activity.selectedSku != null) {
                    activity.presenter.startPurchase(activity.selectedSku)
                    val analytics = Analytics.getInstance()
                    val map = HashMap<String, Any?>()
                    map["scene"] = activity.scene
                    val sku = activity.selectedSku
                    // SUBS maps to "subs", and every other SKU type maps to "in_app".
                    map["sku_type"] = if (sku == null) "unknown" else if (sku.skuType == SkuType.SUBS) "subs" else "in_app"
                    // Counts whole days since install, starting at 1. For example, 36 hours after
                    // install gives 129600000 / 86400000 = 1, plus 1, which is 2. A clock set
                    // before the install time gives a value below 1, which max raises to 1.
                    map["install_days"] = Math.max(
                        1L,
                        (System.currentTimeMillis() - AppConfig.getInstallTime(activity)) / 86400000L + 1L
                    )
                    val sharedPreferences = activity.getSharedPreferences("app_config", 0)
                    // Missing preferences and a missing key both report 0 launches.
                    map["launch_times"] = sharedPreferences?.getInt("launch_times", 0) ?: 0
                    analytics.sendEvent("iab_purchase_start", map)
                }
            }
            10 -> (host as DeveloperActivity).finish()
            11 -> {
                val dialog = host as RateDialogFragment
                val hostActivity = dialog.hostActivity
                // Ratings of 4 and 5 open the store listing for this app's own package. Lower
                // ratings go to the listener, if one is set, and the store is not opened.
                if (dialog.rating >= 4) {
                    MarketHost.openMarket(hostActivity, hostActivity.packageName, null, null)
                    dialog.dismissSafely(dialog.hostActivity)
                } else {
                    dialog.listener?.onLowRating()
                    dialog.dismissAllowingStateLoss()
                }
                // is_rate_submit is written true on both paths, after the dialog has been
                // dismissed.
                val editor = hostActivity.getSharedPreferences("app_config", 0)?.edit()
                if (editor != null) {
                    editor.putBoolean("is_rate_submit", true)
                    editor.apply()
                }
            }
            12 -> (host as PrivacyPolicyDialogFragment).dismissAllowingStateLoss()
            13 -> {
                val fragment = host as RecordAudioPermissionDialogFragment
                val context = fragment.rootView?.context
                // 0 is PackageManager.PERMISSION_GRANTED. A fragment with no root view, and so no
                // context, counts as not granted.
                val granted = context != null &&
                    ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0
                if (!granted) {
                    val activity = fragment.activity
                    if (activity != null) {
                        // The request uses request code 100, and if the fragment has no activity
                        // the click is dropped. This branch never starts recording.
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 100)
                    }
                } else {
                    fragment.startRecording()
                }
            }
            // From this code on, the host and the clicked view go to a static onActionClick on the
            // host's class, which does the work.
            14 -> AccountPurchaseActivity.onActionClick(host as AccountPurchaseActivity, view)
            15 -> ConversationBaseActivity.onActionClick(host as ConversationBaseActivity, view)
            16 -> ReplySender.onActionClick(host as ReplySender, view)
            17 -> PasscodeSetupPage.onActionClick(host as PasscodeSetupPage, view)
            18 -> AttachImageListAdapter.onActionClick(host as AttachImageListAdapter, view)
            19 -> ConversationTabAdapter.TabViewHolder.onActionClick(host as ConversationTabAdapter.TabViewHolder, view)
            20 -> BackupViewHolder.onActionClick(host as BackupViewHolder, view)
            21 -> LoginActivity.onActionClick(host as LoginActivity, view)
            22 -> AutoReplyMessageActivity.onActionClick(host as AutoReplyMessageActivity, view)
            23 -> CarBluetoothManagerActivity.onActionClick(host as CarBluetoothManagerActivity, view)
            24 -> CarBluetoothFloatingWindowPermissionDialogFragment.onActionClick(
                host as CarBluetoothFloatingWindowPermissionDialogFragment, view
            )
            // For this code the host is the screen's view binding, not the activity.
            25 -> ContactActivity.onActionClick(host as ActivityContactBinding, view)
            26 -> ReminderListActivity.onActionClick(host as ReminderListActivity, view)
            27 -> NewContactListFragment.onActionClick(host as NewContactListFragment, view)
            28 -> ScheduledMessagesEditFragment.onActionClick(host as ScheduledMessagesEditFragment, view)
            else -> SearchFragment.onActionClick(host as SearchFragment, view)
        }
    }
}
