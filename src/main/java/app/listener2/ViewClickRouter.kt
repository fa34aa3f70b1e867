/*
 * Works like ViewClickDispatcher: one click listener whose kind, fixed at construction, selects a
 * branch that casts first and second and acts on the clicked view. Most branches forward to a
 * static handler on the owning screen or adapter. A few act inline, such as showing the
 * caller-info float window, revealing the contact search field and expanding the reminder
 * call-info card. Another inline branch is a debounced request button that checks privacy consent
 * first. A kind paired with objects of the wrong types throws ClassCastException on click.
 */
package app.listener2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.r0_2
import androidx.recyclerview.widget.RecyclerView
import callinfo.PolicyConfirmDialog
import callinfo.PolicyConfirmListener
import callinfo.RequestCallInfoDialog
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.ActivityShareContactSelectBinding
import com.welvelix.callerinfo.databinding.FragmentReminderCallInfoBinding
import com.welvelix.callerinfo.float_.CallerInfoFloatWindow
import com.welvelix.callerinfo.ui.activity.SelectContactActivity
import com.welvelix.callerinfo.ui.fragment.ReminderCallInfoFragment
import resourcecompat.ResourceCompat
import xyz.fenvaria.messenger.adapter.AttachContactAdapter
import xyz.fenvaria.messenger.adapter.folderManager.SelectConversationAdapter
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder
import xyz.fenvaria.messenger.databinding.DialogFragmentAppCacheClearBinding
import xyz.fenvaria.messenger.feature.advance.AppCacheClearDialogFragment
import xyz.fenvaria.messenger.feature.carbluetooth.notification.CarBluetoothDetectorActivity
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineAdapter
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity
import xyz.fenvaria.messenger.feature.reminder.SetReminderActivity
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.databinding.ActivityReminderListBinding
import xyz.fenvaria.messenger.shared.databinding.ActivitySetReminderBinding
import xyz.fenvaria.messenger.shared.databinding.DialogFragmentReminderSelectTimeBinding
import xyz.fenvaria.messenger.shared.databinding.DialogRequestCallInfoBinding
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment
import xyz.fenvaria.messenger.utils.ToastUtils

// Routes a click to one of several handlers; kind picks the handler and
// first/second are the objects it works on.
class ViewClickRouter(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : View.OnClickListener {

    /**
     * Kinds 0 to 13 have their own branches; any other value falls through to the reminder time
     * dialog handler.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val holder = first as RecyclerView.ViewHolder
                val adapter = second as BaseQuickAdapter<*, *>
                // This branch calls BaseQuickAdapter.f, whereas the matching branch in
                // ViewClickDispatcher calls e.
                BaseQuickAdapter.f(holder, adapter, view)
            }
            1 -> run {
                val anchor = first as View
                val phoneNumber = second as String
                // When the anchor has no context, the click is ignored.
                val context: Context? = anchor.getContext()
                if (context != null) {
                    CallerInfoFloatWindow.showCallerInfo(context, phoneNumber, false)
                }
            }
            2 -> {
                val binding = first as ActivityShareContactSelectBinding
                val activity = second as SelectContactActivity

                // The search field gets its background, becomes visible and takes focus before the
                // delayed step below.
                binding.etSearchView.setBackground(ResourceCompat.getDrawable(activity, R.drawable.shape_search_bg))
                binding.etSearchView.setVisibility(View.VISIBLE)
                binding.etSearchView.requestFocus()
                // postDelayed on the main looper runs r0_2(binding, 15) 100 ms later, so it runs
                // after this click handler has returned.
                Handler(Looper.getMainLooper()).postDelayed(r0_2(binding, 15), 100)
            }
            3 -> run {
                val fragment = first as ReminderCallInfoFragment
                val binding = second as FragmentReminderCallInfoBinding
                // The fragment is expanded and the cancel view shown in the same click; neither
                // change is undone here.
                fragment.setExpanded(true)
                binding.cvCallerReminderCancel.setVisibility(View.VISIBLE)
            }
            4 -> run {
                val dialog = first as RequestCallInfoDialog
                val binding = second as DialogRequestCallInfoBinding
                // Clicks that arrive within 1000 ms of the last accepted one are dropped. With a
                // click accepted at t = 0, one at 600 ms is ignored and one at 1200 ms goes
                // through. Only accepted clicks update lastClickTime.
                if (System.currentTimeMillis() - dialog.lastClickTime < 1000L) return
                dialog.lastClickTime = System.currentTimeMillis()
                // With consent, the listener (if set) is notified and the dialog is dismissed with
                // state loss allowed, so the dismissal also goes through after the host has saved
                // its state.
                if (dialog.privacyAgreed) {
                    dialog.listener?.onRequestCallInfo()
                    dialog.dismissAllowingStateLoss()
                } else {
                    // Without consent, a toast asks for agreement, and a PolicyConfirmDialog is
                    // prepared whose listener holds this dialog and its binding.
                    ToastUtils.makeToast(
                        binding.getRoot().getContext(),
                        dialog.getString(xyz.fenvaria.messenger.R.string.tip_for_agree_privacy_policy)
                    )
                    val confirmDialog = PolicyConfirmDialog()
                    confirmDialog.listener = PolicyConfirmListener(dialog, binding)
                    val activity = dialog.getActivity()
                    // The confirmation dialog is shown only while this dialog is attached to an
                    // activity; otherwise only the toast appears.
                    if (activity != null) confirmDialog.show(activity.getSupportFragmentManager(), "policyConfirmDialog")
                }
            }
            5 -> run {
                val conversation = first as Conversation
                val adapter = second as AttachContactAdapter
                AttachContactAdapter.onConversationClicked(conversation, adapter, view)
            }
            6 -> run {
                val holder = first as SelectConversationAdapter.SelectConversationItemViewHolder
                val adapter = second as SelectConversationAdapter
                SelectConversationAdapter.SelectConversationItemViewHolder.onItemClicked(holder, adapter, view)
            }
            7 -> run {
                val binder = first as SearchListItemBinder
                val contact = second as Contact
                SearchListItemBinder.onContactClicked(binder, contact, view)
            }
            8 -> run {
                val binding = first as DialogFragmentAppCacheClearBinding
                val fragment = second as AppCacheClearDialogFragment
                AppCacheClearDialogFragment.onClearClicked(binding, fragment, view)
            }
            9 -> run {
                val activity = first as CarBluetoothDetectorActivity
                val text = second as String
                CarBluetoothDetectorActivity.onDeviceClicked(activity, text, view)
            }
            10 -> run {
                val holder = first as StickerMineAdapter.StickerViewHolder
                val adapter = second as StickerMineAdapter
                StickerMineAdapter.onStickerClicked(holder, adapter, view)
            }
            11 -> run {
                val activity = first as ReminderListActivity
                val binding = second as ActivityReminderListBinding
                ReminderListActivity.onReminderListClicked(activity, binding, view)
            }
            12 -> run {
                val binding = first as ActivitySetReminderBinding
                val activity = second as SetReminderActivity
                SetReminderActivity.onSetReminderClicked(binding, activity, view)
            }
            13 -> run {
                val fragment = first as SearchFragment
                val target = second as View
                // Here second is a View that the handler receives alongside the clicked view.
                SearchFragment.onSearchViewClicked(fragment, target, view)
            }
            else -> run {
                val fragment = first as ReminderSelectTimeDialogFragment
                val binding = second as DialogFragmentReminderSelectTimeBinding
                ReminderSelectTimeDialogFragment.onTimeClicked(fragment, binding, view)
            }
        }
    }
}
