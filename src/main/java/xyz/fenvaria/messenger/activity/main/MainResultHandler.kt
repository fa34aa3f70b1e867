/*
 * Routes activity results for the main messenger screen. Request codes 185 and 187 to 190 are
 * handled here and act only on RESULT_OK, except that a failed 185 result reselects the
 * conversation drawer item. Codes 185, 187 and 190 store the passcode entry time and open
 * PrivateActivity. Any other code is handed to the fragment in R.id.container or, when none is
 * attached, to the conversation list fragment. Follow-up UI work is posted on a Handler, so it
 * runs on a later turn of the calling thread's looper after handle returns.
 */
package xyz.fenvaria.messenger.activity.main

import analytics.Analytics
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.TimeUtils

class MainResultHandler(private val activity: MessengerActivity) {

    fun handle(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            185 -> {
                if (resultCode == RESULT_OK) {
                    // The flag is true when no private passcode is set, whether it is null, empty
                    // or whitespace. It is written with commit(), so it is on disk before
                    // PrivateActivity starts.
                    val disclainer = Settings.privateConversationsPasscode.isNullOrBlank()
                    Settings.getSharedPrefs(activity).edit().putBoolean("private_conversation_security_disclainer", disclainer).commit()
                    Analytics.getInstance().logEvent("ACT_EnterPrivate", hashMapOf<String, Any>("source" to "setting"))
                    activity.startActivity(Intent(activity, PrivateActivity::class.java))
                    // After 200 ms the conversation drawer item is marked checked.
                    Handler().postDelayed({ selectConversationDrawerItem() }, 200L)
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry), TimeUtils.now)
                } else if (activity is MessengerActivity) {
                    // A cancelled or failed passcode check returns the drawer to the conversation
                    // screen.
                    activity.navController.onNavigationItemSelected(R.id.drawer_conversation)
                }
            }

            // Codes 187 and 190 both open PrivateActivity with is_from_setting set. Only 190 also
            // logs the ACT_EnterPrivate event.
            187 -> {
                if (resultCode == RESULT_OK) {
                    Handler().postDelayed({ openPrivateFromSetting() }, 50)
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry), TimeUtils.now)
                }
            }

            190 -> {
                if (resultCode == RESULT_OK) {
                    Handler().postDelayed({ logAndOpenPrivate() }, 50)
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry), TimeUtils.now)
                }
            }

            188 -> {
                if (resultCode == RESULT_OK) {
                    // After 200 ms the floating button is hidden and the conversation list's slide
                    // bar is opened.
                    Handler().postDelayed({ showConversationSlideBar() }, 200)
                }
            }

            189 -> {
                if (resultCode == RESULT_OK) {
                    Handler().postDelayed({ doNothing() }, 200)
                }
            }

            else -> {
                // Every other request code is forwarded unchanged.
                val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.container)
                if (mainFragment != null) {
                    mainFragment.onActivityResult(requestCode, resultCode, data)
                } else {
                    // With no fragment in R.id.container, a camera capture result is sent again to
                    // that container after one second, by which time a fragment may be attached.
                    // If there is still none, forwardActivityResult drops it. The conversation
                    // list container gets the result right away in either case.
                    if (requestCode == AttachmentListener.RESULT_CAPTURE_IMAGE_REQUEST) {
                        Handler().postDelayed({ forwardActivityResult(requestCode, resultCode, data) }, 1000)
                    }
                    activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container)?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    private fun openPrivateFromSetting() {
        val activity = activity
        val openPrivateIntent = Intent(activity, PrivateActivity::class.java)
        openPrivateIntent.putExtra("is_from_setting", true)
        activity.startActivity(openPrivateIntent)
    }

    private fun doNothing() {
        // empty on purpose
    }

    /**
     * Looks up the container fragment again when it runs, and does nothing if it is still absent.
     */
    private fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        mainFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun selectConversationDrawerItem() {
        val activity = activity
        if (activity is MessengerActivity) {
            activity.navView.menu.findItem(R.id.drawer_conversation).isChecked = true
        }
    }

    private fun showConversationSlideBar() {
        val activity = activity
        if (activity is MessengerActivity) {
            activity.fab.hide()
            val fragment = activity.navController.conversationListFragment
            // Any null link in this chain skips the call. The floating button stays hidden even
            // then.
            fragment?.recyclerManager?.adapter?.multiHelper?.`private`("slide_bar")
        }
    }

    /**
     * Same as openPrivateFromSetting, plus the analytics event with source "setting".
     */
    private fun logAndOpenPrivate() {
        val activity = activity
        val data = hashMapOf<String, Any>("source" to "setting")
        Analytics.getInstance().logEvent("ACT_EnterPrivate", data)
        val openPrivateIntent = Intent(activity, PrivateActivity::class.java)
        openPrivateIntent.putExtra("is_from_setting", true)
        activity.startActivity(openPrivateIntent)
    }
}
