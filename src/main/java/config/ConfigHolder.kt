package config

import android.app.Activity
import app.concurrent.PrefStore
import com.welvelix.message.common.model.MessageCoreConfig

/**
 * The message-core configuration the Application sets at start (MessagePlusApplication sets
 * coreConfig); mConfig and messageConfig are the same object.
 */
object ConfigHolder {

    @JvmStatic
    lateinit var coreConfig: MessageCoreConfig

    @JvmStatic
    val mConfig: MessageCoreConfig
        get() = coreConfig

    @JvmStatic
    val messageConfig: MessageCoreConfig
        get() = coreConfig

    /** The ad debug switches ("ad_config"), written by AdsDebugActivity. */
    @JvmField
    val prefStore = PrefStore("ad_config")

    /** The ad layer has no app open show, so no splash ad is shown; [onDone] runs at once. */
    @JvmStatic
    fun showSplashAd(activity: Activity, onDone: Runnable?) {
        onDone?.run()
    }
}
