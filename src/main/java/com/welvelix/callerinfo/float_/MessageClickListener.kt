/*
 * Routes a view click to one of several actions chosen by the integer kind, with target and
 * argument cast to whatever types that branch needs. Kinds 0 to 5 each cast their fields
 * differently, and any other value falls through to the avatar-less name-click branch. Callers
 * must pair kind with matching target and argument objects, or the cast in that branch throws
 * ClassCastException. Kind 2 holds state across clicks through the ToggleState's lastClickTime
 * field. It also gates a number-location request behind privacy-policy agreement.
 */
package com.welvelix.callerinfo.float_

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog3.PrivacyPolicyConfirmListener
import app.dialog3.PrivacyPolicyDialogFragment
import app.dialog3.ToggleState
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import com.welvelix.ui.adapter.FirstTypeListAdapter
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.BlacklistTypeTabAdapter
import xyz.fenvaria.messenger.databinding.DialogFragmentEncryptionHintBinding
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelCategoryAdapter
import xyz.fenvaria.messenger.feature.encryption.EncryptionHintDialogFragment
import xyz.fenvaria.messenger.shared.adapter.QuickMessageViewHolder
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder
import xyz.fenvaria.messenger.utils.ToastUtils

class MessageClickListener(
  val kind: Int,
  val target: Any,
  val argument: Any
) : View.OnClickListener {

  /**
   * Stores the view as target and the ToggleState as argument, which matches the casts in branch
   * 2.
   */
  constructor(placement: ToggleState, view: View) : this(2, view, placement)

  /** * Called when a view has been clicked.  * * @param v The view that was clicked.  */
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val target = target as android.view.View
        val argument = argument as String
        val context = target.context ?: return
        // Passes false as the third argument, where QuickMessageClickListener's kind 0 passes true
        // for the same call.
        CallerInfoFloating.openMessage(context, argument, false)
      }
      1 -> {
        (target as MultiViewHolder)
        val adapter = argument as FirstTypeListAdapter

        val position = target.bindingAdapterPosition
        // bindingAdapterPosition is -1 when the holder is not bound to the adapter, and it can
        // also exceed the list after items are removed. With 3 items, positions 0 to 2 pass and -1
        // or 3 return.
        if (position < 0 || position >= adapter.items.size) return
        // Null entries in the list are skipped silently.
        val data: ConversationBackgroundSettingsAdapter.ConversationBackgroundInfo = adapter.items[position] ?: return
        adapter.listener.onReceivedItemClick(data, position)
      }
      2 -> {
        val placement = argument as ToggleState
        val context = target as android.view.View
        // Ignores a click that comes within 1000 ms of the last accepted one. For example, a last
        // time of 5000 and a now of 5600 gives 600, so it returns. The time is only updated after
        // this check, so ignored clicks do not extend the window.
        if (System.currentTimeMillis() - placement.lastClickTime < 1000) {
          return
        }
        placement.lastClickTime = System.currentTimeMillis()
        // The click time is already recorded, so a click with no listener still starts a new 1000
        // ms window.
        if (placement.listener == null) return
        // Without agreement, the user gets a toast and a confirmation dialog whose listener wraps
        // this placement. The sheet stays open, and no preference is written.
        if (!placement.privacyPolicyAgreed) {
          ToastUtils.makeToast(context.context, placement.getString(R.string.tip_for_agree_privacy_policy))
          val fragment = PrivacyPolicyDialogFragment()
          fragment.confirmListener = PrivacyPolicyConfirmListener(placement)
          // Without an activity the dialog is not shown, though the toast already was.
          val activity: FragmentActivity = placement.getActivity() ?: return
          fragment.show(activity.supportFragmentManager, "policyConfirmDialog")
          return
        }
        // Writes false under show_tip_for_number_location. apply() saves in the background, so the
        // write may not be on disk yet when the listener runs.
        val preferences = context.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val editor = preferences?.edit()
        editor?.let {
          it.putBoolean("show_tip_for_number_location", false)
          it.apply()
        }
        val listener = placement.listener
        listener?.onRequestNumberLocation()
        // Dismissing with state loss allowed avoids an exception if the host's state was already
        // saved.
        placement.dismissAllowingStateLoss()
      }
      3 -> {
        (target as BlacklistTypeTabAdapter)
        BlacklistTypeTabAdapter.BlacklistTabViewHolder.onTabClick(
          target,
          argument as BlacklistTypeTabAdapter.BlacklistTabViewHolder,
          v
        )
      }
      4 -> {
        (target as StickerPanelCategoryAdapter.CategoryViewHolder)
        StickerPanelCategoryAdapter.handleItemClick(target, argument as StickerPanelCategoryAdapter, v)
      }
      5 -> EncryptionHintDialogFragment.onCloseClick(
        target as DialogFragmentEncryptionHintBinding,
        argument as EncryptionHintDialogFragment,
        v
      )
      else -> {
        (target as QuickMessageViewHolder)
        // Any kind other than 0 to 5, including negatives, lands here, and argument must be a
        // Long.
        QuickMessageViewHolder.onNameClick(target, argument as Long, v)
      }
    }
  }
}
