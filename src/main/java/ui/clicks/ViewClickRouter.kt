/*
 * Routes a click by the integer address fixed at construction. The branch chosen casts owner to
 * the type it expects, and a mismatched owner throws ClassCastException when the view is clicked.
 * Low addresses act inline: they close screens, run a Runnable, open an account picker, or dismiss
 * dialogs after notifying their listeners. Addresses 13 to 28 forward the owner and the clicked
 * view to a static onViewClick, and any address without its own branch reaches
 * MessageListFragment.
 */
package ui.clicks

import android.accounts.AccountManager
import android.os.Build
import android.view.View
import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.n_2
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import com.welvelix.feedback.ui.activity.FeedbackActivity
import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import com.vungle.ads.NativeAd
import app.dialog3.AllowPermissionDialogFragment
import app.dialog3.RateDialogFragment
import dialog.RestSettingConfirmDialog
import listeners.CountDownListener
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.AccountPurchaseActivity
import xyz.fenvaria.messenger.activity.ConversationBaseActivity
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.activity.VerifyEmailActivity
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.databinding.ActivityContactBinding
import xyz.fenvaria.messenger.feature.carbluetooth.manager.BluetoothEnableDialogFragment
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity
import xyz.fenvaria.messenger.feature.contact.ContactActivity
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment
import xyz.fenvaria.messenger.fragment.ForwardContactSelectedFragment
import xyz.fenvaria.messenger.fragment.NewContactListFragment
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment
import xyz.fenvaria.messenger.fragment.ScheduledMessagesEditFragment
import xyz.fenvaria.messenger.fragment.StarMessageDetailFragment
import xyz.fenvaria.messenger.fragment.bottom_sheet.LinkLongClickFragment
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerConversationFragment
import xyz.fenvaria.messenger.fragment.message.MessageListFragment

/**
 * Shared click listener: [address] picks the handler, [owner] is the object it acts on.
 */
class ViewClickRouter(
    val owner: Any,
    val address: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (address) {
            // Finishes the listener's activity only when closing is enabled and a listener is set;
            // otherwise the click is ignored.
            0 -> {
                val button = owner as CountDownProgressButton
                if (button.closeEnabled) {
                    val listener = button.listener
                    if (listener != null) {
                        (listener as CountDownListener).activity.finish()
                    }
                }
            }
            1 -> (owner as n_2).u()
            2 -> SmaatoSdkViewDelegate.b(owner as SmaatoSdkViewDelegate, view)
            3 -> VideoPlayerView.n(owner as VideoPlayerView, view)
            4 -> (owner as PermissionRequestAutoCloseActivity).finish()
            // The owner can be any Runnable, and it runs synchronously inside onClick.
            5 -> (owner as Runnable).run()
            7 -> {
                val activity = owner as FeedbackActivity
                // 0 is ConnectionResult.SUCCESS, and the seven-argument newChooseAccountIntent
                // needs API 26. Without Play services, or on an older device, the click does
                // nothing.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(activity.applicationContext) == 0
                    && Build.VERSION.SDK_INT >= 26
                ) {
                    // Only the two Google account types are offered, with the app's explanation
                    // text shown in the picker.
                    val intent = AccountManager.newChooseAccountIntent(
                        null, null,
                        arrayOf("com.google", "com.google.android.legacyimap"),
                        activity.getString(R.string.text_permission_explain_request_account), null, null, null
                    )
                    activity.accountPickerLauncher.launch(intent)
                }
            }
            8 -> (owner as ProLicenseUpgradeActivity).onBackPressed()
            9 -> {
                val dialog = owner as RateDialogFragment
                // Only closes the dialog; unlike the rating submit handler, it records nothing and
                // does not set is_rate_submit.
                dialog.dismissSafely(dialog.hostActivity)
            }
            10 -> {
                val dialog = owner as AllowPermissionDialogFragment
                // The listener is told first, and the dialog is dismissed even when no listener is
                // set.
                dialog.listener?.onAllow()
                dialog.dismiss()
            }
            11 -> {
                // The hosting activity must implement ResetBackgroundListener. onResetClick runs
                // before the dialog is dismissed.
                val dialog = owner as RestSettingConfirmDialog
                (dialog.activity as RestSettingConfirmDialog.ResetBackgroundListener).onResetClick()
                dialog.dismissAllowingStateLoss()
            }
            12 -> NativeAd.a(owner as NativeAd, view)
            // From here on, the owner and the clicked view go to a static onViewClick on the
            // owner's class.
            13 -> AccountPurchaseActivity.onViewClick(owner as AccountPurchaseActivity, view)
            14 -> ConversationBaseActivity.onViewClick(owner as ConversationBaseActivity, view)
            15 -> PrivateActivity.onViewClick(owner as PrivateActivity, view)
            16 -> VerifyEmailActivity.onViewClick(owner as VerifyEmailActivity, view)
            // For this address the owner is the item View itself, not a view holder.
            17 -> ConversationViewHolder.onViewClick(owner as View, view)
            18 -> BluetoothEnableDialogFragment.onViewClick(owner as BluetoothEnableDialogFragment, view)
            19 -> CarBluetoothManagerActivity.onViewClick(owner as CarBluetoothManagerActivity, view)
            // For this address the owner is the screen's view binding, not the activity.
            20 -> ContactActivity.onViewClick(owner as ActivityContactBinding, view)
            21 -> BlacklistConversationFragment.onViewClick(owner as BlacklistConversationFragment, view)
            22 -> ForwardContactSelectedFragment.onViewClick(owner as ForwardContactSelectedFragment, view)
            23 -> NewContactListFragment.onViewClick(owner as NewContactListFragment, view)
            24 -> PrivateContactListFragment.onViewClick(owner as PrivateContactListFragment, view)
            25 -> ScheduledMessagesEditFragment.onViewClick(owner as ScheduledMessagesEditFragment, view)
            26 -> StarMessageDetailFragment.onViewClick(owner as StarMessageDetailFragment, view)
            27 -> LinkLongClickFragment.onViewClick(owner as LinkLongClickFragment, view)
            28 -> FolderManagerConversationFragment.onViewClick(owner as FolderManagerConversationFragment, view)
            else -> MessageListFragment.onViewClick(owner as MessageListFragment, view)
        }
    }
}
