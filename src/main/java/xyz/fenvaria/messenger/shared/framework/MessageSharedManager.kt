/*
 * Keeps process-wide state for the shared module: the application context and config set by init,
 * and a list of toolbar service receiver registrations. init must run before applicationContext,
 * config or createMainPageIntent is used, because both fields are lateinit and throw when read
 * unset.
 */
package xyz.fenvaria.messenger.shared.framework

import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.receiver.BaseToolbarServiceReceiver

object MessageSharedManager {

    private val mReceiverList = ArrayList<BaseToolbarServiceReceiver.ReceiverInfo>()

    private lateinit var mApplicationContext: Context

    private lateinit var mConfig: MessageSharedConfig

    fun init(context: Context, config: MessageSharedConfig) {
        // Only the application context is kept, so the singleton does not hold whatever Activity
        // or Service was passed in.
        mApplicationContext = context.applicationContext
        mConfig = config
    }

    val applicationContext: Context
        get() = mApplicationContext

    val config: MessageSharedConfig
        get() = mConfig

    fun createMainPageIntent(): Intent {
        val clazz = mConfig.callback.mainPageClass
        return Intent(mApplicationContext, clazz)
    }

    fun registerToolbarServiceReceiver(receiverInfo: BaseToolbarServiceReceiver.ReceiverInfo) {
        mReceiverList.add(receiverInfo)
    }

    /**
     * ReceiverInfo is a data class, so removal matches by equal receiver and filter and drops only
     * the first equal entry.
     */
    fun unregisterToolbarServiceReceiver(receiverInfo: BaseToolbarServiceReceiver.ReceiverInfo) {
        mReceiverList.remove(receiverInfo)
    }

    val toolbarServiceReceiverList: List<BaseToolbarServiceReceiver.ReceiverInfo>
        get() = mReceiverList

}
