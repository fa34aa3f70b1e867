/*
 * Main screen built on the library's messenger activity. It supplies its own navigation and snooze
 * controllers, its layout and edge-to-edge drawing, and its own toolbar setup.
 */
package com.welvelix.messageplus.feature.main

import androidx.activity.enableEdgeToEdge
import appcore.AppCallbacks
import snooze.AppSnoozeCallback
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.main.MainNavigationController
import xyz.fenvaria.messenger.activity.main.SnoozeController

class AppMainActivity : MessengerActivity() {
    override fun generateMainNavigationController(): MainNavigationController {
        return MainNavigationController(this, AppCallbacks())
    }

    override fun generateSnoozeController(): SnoozeController {
        return SnoozeController(this, AppSnoozeCallback())
    }

    override fun getInflatedViewId(): Int {
        return R.layout.activity_app_main;
    }

    override fun onInitView() {
        enableEdgeToEdge()
    }

    override fun onInitData() {

    }

    /**
     * Nothing beyond setting the action bar happens when there is no action bar or when pin_drawer
     * is true.
     */
    override fun onModifyToolbar(clearBack: Boolean) {
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null && !resources.getBoolean(R.bool.pin_drawer)) {
            // With clearBack, a close icon shows and the title stays as it is; otherwise a menu
            // icon shows and the title follows the drawer selection.
            if (clearBack) {
                ab.setHomeAsUpIndicator(xyz.fenvaria.messenger.shared.R.drawable.ic_close)
            } else {
                ab.setHomeAsUpIndicator(xyz.fenvaria.messenger.shared.R.drawable.ic_menu)
                if (navController.selectedNavigationItem != null) {
                    // With no selection or with the conversation item selected, the app title
                    // shows; any other item shows its own title.
                    if (navController.selectedNavigationItem!!.itemId == xyz.fenvaria.messenger.shared.R.id.drawer_conversation) {
                        toolbar.title = getString(xyz.fenvaria.messenger.shared.R.string.app_title)
                    } else {
                        toolbar.title = navController.selectedNavigationItem!!.title
                    }
                } else {
                    toolbar.title = getString(xyz.fenvaria.messenger.shared.R.string.app_title)
                }
            }
            // The options menu is rebuilt after the icon and title change.
            invalidateOptionsMenu()
            ab.setDisplayHomeAsUpEnabled(true)
        }
    }
}
