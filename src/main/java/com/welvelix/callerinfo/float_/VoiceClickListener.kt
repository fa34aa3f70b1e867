/*
 * Handles clicks for the floating call window's microphone button and for several unrelated
 * screens. The branch is chosen by the type code given at construction, and target and extra are
 * cast to fit it. Branch 0 toggles the system microphone mute and sets an icon from the resulting
 * state. Branch 2 switches the auto-reply mode and records the choice, and branch 3 opens a
 * profile page for a tweet's author. The remaining branches forward to static handlers, and type 1
 * has no branch of its own, so it reaches the last one.
 */
package com.welvelix.callerinfo.float_

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.m_2
import app.ads.MultiCallbackBridge
import com.welvelix.ui.activity.AutoReplySettingsActivity
import com.welvelix.ui.adapter.AutoReplyModeAdapter
import com.twitter.sdk.android.tweetui.BaseTweetView
import java.util.Locale
import text.messenger.sms.messaging.mms.R
import analytics.Analytics
import xyz.fenvaria.messenger.adapter.message.MessageQuickEntryAdapter
import xyz.fenvaria.messenger.feature.carbluetooth.scan.CarBluetoothAddFragment
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelModuleAdapter
import xyz.fenvaria.messenger.feature.encryption.EncryptionHintContentFragment
import xyz.fenvaria.messenger.feature.encryption.EncryptionHintState
import xyz.fenvaria.messenger.shared.adapter.QuickMessagePopupEditAdapter
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings

internal class VoiceClickListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val audioManager = target as AudioManager
                // The icon view may be null; in that case only the mute state changes.
                val iv_voice = extra as AppCompatImageView?
                val microphoneMute = audioManager.isMicrophoneMute
                try {
                    // Flips the current mute state; a SecurityException is logged and leaves the
                    // state as it was.
                    audioManager.setMicrophoneMute(!microphoneMute)
                    Log.d("AudioManager", "System microphone mute set to: ${!microphoneMute}")
                } catch (e: SecurityException) {
                    Log.e("AudioManager", "No permission to modify audio settings", e)
                }
                // The icon comes from a fresh read, not the intended value, so after a failed
                // toggle it still matches the real state. Muted shows
                // ic_vector_call_info_float_voice, and unmuted shows the _unable variant.
                if (audioManager.isMicrophoneMute)
                    iv_voice?.setImageResource(R.drawable.ic_vector_call_info_float_voice)
                else
                    iv_voice?.setImageResource(R.drawable.ic_vector_call_info_float_voice_unable)
            }

            2 -> {
                val adapter = target as AutoReplyModeAdapter
                val holder = extra as AutoReplyModeAdapter.AutoReplyModeViewHolder
                // Clicks at -1 or beyond the list are dropped, and a null item is skipped as well.
                val bindingPosition = holder.bindingAdapterPosition
                if (bindingPosition >= 0 && bindingPosition < adapter.items.size) {
                    val item = adapter.items[bindingPosition]

                    item?.let {
                        // The activity is reached through the adapter's listener, which must be a
                        // MultiCallbackBridge whose target is an AutoReplySettingsActivity.
                        // Selection then goes through the adapter held by that activity's
                        // RecyclerView.
                        val activity =
                            (adapter.listener as MultiCallbackBridge).target as AutoReplySettingsActivity
                        val modeAdapter = activity.getBinding().rvAutoReplySettingsMode.adapter
                        if (modeAdapter is AutoReplyModeAdapter) {
                            // Settings change only when selectItem returns true: auto-reply is
                            // enabled, the mode type stored, temporary driving mode switched off,
                            // edit mode turned on and the replies reloaded.
                            val selected = modeAdapter.selectItem(bindingPosition)
                            val mode = it.mode
                            if (selected) {
                                Settings.setValue(activity, "auto_reply_enabled", true)
                                Settings.setValue(activity, "current_auto_reply_mode_type", mode.type, true)

                                BluetoothController.updateTempDrivingModeStatus(activity, false)
                                activity.updateEditMode(true)
                                activity.loadAutoReplies()
                            }
                            // The event is sent even when selectItem returns false, as long as the
                            // RecyclerView holds an AutoReplyModeAdapter.
                            Analytics.getInstance().sendEvent(
                                "CLK_ChangeAutoReplyMode",
                                hashMapOf<String, Any>("mode" to mode.nameResId))
                        }
                    }
                }
            }

            3 -> {
                val view = target as BaseTweetView
                val tweet = extra as com.twitter.sdk.android.core.models.i_2
                // An empty or null screen name is replaced by a fixed placeholder. In the format
                // string %% yields a single %, so the query keeps its %5E escape.
                val screenName = tweet.D.screenName
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        if (TextUtils.isEmpty(screenName))
                            String.format(
                                Locale.US,
                                "https://twitter.com/%s?ref_src=twsrc%%5Etwitterkit",
                                "twitter_unknown"
                            )
                        else
                            String.format(
                                Locale.US,
                                "https://twitter.com/%s?ref_src=twsrc%%5Etwitterkit",
                                screenName
                            )
                    )
                )
                // The error is logged only when m_2.u returns false.
                if (!m_2.u(view.context, intent)) {
                    Log.e("TweetUi", "Activity cannot be found to open URL", null)
                }
            }

            // Branches 4 to 7 and the last branch pass the clicked view to static handlers of the
            // owning type.
            4 -> {
                val adapter = target as MessageQuickEntryAdapter
                val holder = extra as MessageQuickEntryAdapter.MessageQuickEntryViewHolder
                MessageQuickEntryAdapter.MessageQuickEntryViewHolder.onQuickEntryClick(adapter, holder, v)
            }

            5 -> {
                val fragment = target as CarBluetoothAddFragment
                val device = extra as String
                CarBluetoothAddFragment.onDeviceClick(fragment, device, v)
            }

            6 -> {
                val holder = target as DigitalMediaPanelModuleAdapter.ModuleViewHolder
                val adapter = extra as DigitalMediaPanelModuleAdapter
                DigitalMediaPanelModuleAdapter.onHolderClick(holder, adapter, v)
            }

            7 -> {
                val fragment = target as EncryptionHintContentFragment
                val state = extra as EncryptionHintState
                EncryptionHintContentFragment.onEncryptionHintClick(fragment, state, v)
            }

            else -> {
                val adapter = target as QuickMessagePopupEditAdapter
                val holder = extra as QuickMessagePopupEditAdapter.QuickMessagePopupEditViewHolder

                QuickMessagePopupEditAdapter.QuickMessagePopupEditViewHolder.onItemClick(adapter, holder, v)
            }
        }
    }
}
