/*
 * Supplies app-specific values to the shared module, including which Activity class is the main
 * page.
 */
package xyz.fenvaria.messenger.shared.framework

import android.app.Activity

interface MessageSharedConfigCallback {

    val applicationId: String

    fun defaultToolbarColorEnable(): Boolean

    val mainPageClass: Class<out Activity>

    val isApplyTopBarWithPrimaryColor: Boolean
}
