/*
 * Routes a dialog button click to one of four actions chosen by an integer kind, passing along a
 * target object and an argument fixed at construction. Kind 0 confirms a phone number on
 * FeatureCallInfoFragment. Kinds 1 and 2 hand the click to static handlers together with the
 * dialog and button index, and every other value goes to ContactSettingsFragment.
 */
package com.welvelix.callerinfo.ui.fragment

import android.content.DialogInterface
import android.content.Intent

import kotlin.jvm.internal.Ref

import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivityFeatureMenuHandler
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * Target and argument are cast only when a button is clicked, so a kind paired with the wrong
 * objects throws ClassCastException at click time rather than at construction.
 */
class ConfirmDialogClickHandler(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as FeatureCallInfoFragment).onPhoneNumberConfirmed(argument as String)
            1 -> {
                val conversation = target as Conversation
                NavigationMessageListActionDelegate.onConversationDialogClick(
                    argument as NavigationMessageListActionDelegate,
                    conversation,
                    dialog,
                    which
                )
            }

            2 -> ReminderListActivityFeatureMenuHandler.onFeatureMenuDialogClick(
                target as ReminderListActivity,
                argument as Ref.IntRef,
                dialog,
                which
            )
            else -> ContactSettingsFragment.onIntentDialogClick(
                target as ContactSettingsFragment,
                argument as Intent,
                dialog,
                which
            )
        }
    }
}
