/*
 * Both properties are lateinit, so reading either before the Application assigns it throws
 * UninitializedPropertyAccessException.
 */
package callinfo

import android.content.Context
import callconfig.ConfigWrapper

/** Holds the host app's caller-info config and context, set once by the Application. */
object AppConfigHolder {
    lateinit var context: Context
    lateinit var config: ConfigWrapper

    /** The caller-info screens' name for [config]. */
    val mConfig: ConfigWrapper
        get() = config
}
