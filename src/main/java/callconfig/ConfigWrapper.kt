package callconfig

import callinfo.AppConfig

/** Wraps the host app's caller-info config. */
class ConfigWrapper(val config: AppConfig) {
    /** The caller-info screens' name for [config]. */
    val callback: AppConfig
        get() = config
}
