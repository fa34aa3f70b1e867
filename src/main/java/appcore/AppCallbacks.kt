/*
 * Gives the shared messaging module this host's settings: the package name as application id,
 * AppMainActivity as main page, and false for both toolbar colour options.
 */
package appcore

import android.app.Activity
import com.welvelix.messageplus.feature.main.AppMainActivity
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager

/**
 * What the Message Plus host tells the shared module about itself.
 */
class AppCallbacks : MessageSharedConfigCallback {

    override val applicationId: String
        get() = MessageSharedManager.applicationContext.packageName

    override fun defaultToolbarColorEnable(): Boolean = false

    override val mainPageClass: Class<out Activity>
        get() = AppMainActivity::class.java

    override val isApplyTopBarWithPrimaryColor: Boolean
        get() = false
}
