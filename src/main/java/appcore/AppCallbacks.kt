package appcore

import android.app.Activity
import com.welvelix.messageplus.feature.main.AppMainActivity
import xyz.fenvaria.messenger.BuildConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback

/**
 * What the Message Plus host tells the shared module about itself.
 */
class AppCallbacks : MessageSharedConfigCallback {

    override val applicationId: String
        get() = BuildConfig.APPLICATION_ID

    override fun defaultToolbarColorEnable(): Boolean = false

    override val mainPageClass: Class<out Activity>
        get() = AppMainActivity::class.java

    override val isApplyTopBarWithPrimaryColor: Boolean
        get() = false
}
