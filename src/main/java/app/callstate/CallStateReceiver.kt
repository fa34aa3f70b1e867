/*
 * Tracks one phone call across PHONE_STATE_CHANGED broadcasts and may open AfterCallActivity with
 * its start time and number when the call ends. RINGING and OFFHOOK record the kind of call in
 * instance fields. IDLE reads those fields, picks the missed or completed case, checks the
 * matching settings switches and then resets every field. The fields carry over between broadcasts
 * only if the same receiver instance receives all of them.
 */
package app.callstate

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log


import app.calllog.CallNumberUtils

import com.welvelix.callerinfo.ui.activity.AfterCallActivity

import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.receiver.BaseToolbarServiceReceiver

class CallStateReceiver : BaseToolbarServiceReceiver() {
    private val TAG = "CallStateReceiver"
    /**
     * The last non-idle phase seen. RINGING means the call never connected, OFFHOOK means it did,
     * and IDLE means no call is in progress.
     */
    private var state = TelephonyManager.CALL_STATE_IDLE
    /**
     * Milliseconds when the call first went off-hook, where 0 means not yet. The first OFFHOOK
     * sets it, and later ones keep that value.
     */
    private var callStartTime = 0L
    private var phoneNumber: String? = null
    private var isOutgoingCall = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        when (intent.action) {
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                val stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                // The number extra may be null, and both the RINGING and OFFHOOK branches allow
                // for that.
                val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                Log.d(TAG, "Phone state changed: $stateStr, number: $number")

                when (stateStr) {
                    TelephonyManager.EXTRA_STATE_RINGING -> {
                        // 来电响铃，state 设为 RINGING
                        state = TelephonyManager.CALL_STATE_RINGING
                        // An empty or missing number never overwrites a number that is already
                        // stored.
                        if (!number.isNullOrEmpty()) {
                            phoneNumber = number
                        }
                        isOutgoingCall = false
                        Log.d(TAG, "Incoming call from: $number")
                    }
                    TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                        // 接通或去电，state 设为 OFFHOOK
                        state = TelephonyManager.CALL_STATE_OFFHOOK
                        // For example, an incoming call that rings and is then answered gets its
                        // start time at the moment of answering, not at the first ring.
                        if (callStartTime == 0L) {
                            callStartTime = System.currentTimeMillis()
                        }
                        // 判断是否为去电：去电时 incoming_number 为空
                        if (number.isNullOrEmpty()) {
                            isOutgoingCall = true
                            Log.d(TAG, "Outgoing call detected")
                        } else {
                            // A number present at OFFHOOK marks an answered incoming call, and
                            // that number replaces the stored one.
                            isOutgoingCall = false
                            phoneNumber = number
                        }
                        Log.d(TAG, "Call started at: $callStartTime")
                    }
                    TelephonyManager.EXTRA_STATE_IDLE -> {

                        // 如果是去电且没有电话号码，尝试从 CallLog 获取
                        if (isOutgoingCall && (phoneNumber.isNullOrEmpty())) {
                            // Only an outgoing call with no stored number falls back to the call
                            // log. An incoming call keeps the number from RINGING or OFFHOOK.
                            phoneNumber = CallNumberUtils.getLastOutgoingCallNumber(context, 30000L)
                            Log.d(TAG, "Retrieved outgoing call number from CallLog: $phoneNumber")
                        }

                        // 根据 state 和配置开关决定后续动作
                        when (state) {
                            // RINGING followed directly by IDLE is a missed or rejected call.
                            // callStartTime is still 0 here, so 0 is passed to the activity.
                            TelephonyManager.CALL_STATE_RINGING -> {
                                // 因挂断或拒接未接通
                                if (Settings.isEnableCallInfo() && Settings.isEnableCallInfoMissed()) {
                                    AfterCallActivity.Starter.start(context, callStartTime, phoneNumber)
                                    Log.d(TAG, "AfterCallActivity start: $callStartTime")
                                }
                            }
                            // Reached for an answered incoming call or any outgoing call, with the
                            // start time recorded at OFFHOOK.
                            TelephonyManager.CALL_STATE_OFFHOOK -> {
                                // 通话正常结束
                                if (Settings.isEnableCallInfo() && Settings.isEnableCallInfoCompleted()) {
                                    AfterCallActivity.Starter.start(context, callStartTime, phoneNumber)
                                    Log.d(TAG, "AfterCallActivity start: $callStartTime")
                                }
                            }
                            else -> {}
                        }

                        // 重置状态
                        state = TelephonyManager.CALL_STATE_IDLE
                        // The reset runs whether or not the activity opened, so the next call
                        // starts from cleared fields. An IDLE with no earlier RINGING or OFFHOOK
                        // only resets them.
                        callStartTime = 0L
                        phoneNumber = null
                        isOutgoingCall = false
                    }
                }
            }
        }
    }
}
