package config

import callinfo.AppConfigHolder
import callconfig.ConfigWrapper

/** The after-call screen's entry to the host app's caller-info config, which the Application sets in [AppConfigHolder]. */
object CallerInfoConfigManager {
    val mConfig: ConfigWrapper
        get() = AppConfigHolder.config
}
