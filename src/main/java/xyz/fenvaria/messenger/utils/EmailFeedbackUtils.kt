/*
 * Builds a prefilled feedback email and opens it through a chooser, and also wraps toast display.
 * startFeedbackEmail first fetches IDs asynchronously through AdvertisingIdHelper. Only its
 * callback calls doStartFeedbackEmail, so the email opens once that fetch completes and carries
 * the returned user ID. getMailPlaceHolderContent supplies the body: blank lines for the user's
 * text above a divider, then build, OS, region, device and ID details.
 */
package xyz.fenvaria.messenger.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

import com.welvelix.common.util.AppUtils

import license.ids.AdvertisingIdHelper

import xyz.fenvaria.messenger.R

object EmailFeedbackUtils {

    fun startFeedbackEmail(activity: Activity) {
        // The activity is captured by the callback, so the chooser is launched from it whenever
        // the fetch finishes.
        AdvertisingIdHelper.getInstance().fetchInfoAsync(activity, object: AdvertisingIdHelper.IdCallback{
            override fun onComplete(googleId: AdvertisingIdHelper.IdResult) {
                val firebaseUserId = googleId.firebaseUserId
                doStartFeedbackEmail(activity = activity, fuid = firebaseUserId)
            }
        })
    }

    private fun doStartFeedbackEmail(activity: Activity, fuid: String) {
        val mailList = arrayOf("support@mail.example")
        val title = activity.getString(R.string.menu_help)
        val mailSubject = "$title  -  [MessagePro v2272]"
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps handling mailto links,
        // while recipients, subject and body travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, mailList)
            putExtra(Intent.EXTRA_SUBJECT, mailSubject)
            putExtra(Intent.EXTRA_TEXT, getMailPlaceHolderContent(activity, fuid))
        }
        activity.startActivity(Intent.createChooser(intent, mailSubject))
    }

    private fun getMailPlaceHolderContent(activity: Activity, fuid: String): String {
        val region = AppUtils.getRegion(activity)
        return "Welcome to feedback issues or suggestion! \n" +
                "\n\n\n\n\n\n " +
                "============================= \n" +
                "Build Version: 2272 (2272) \n" +
                "OS Version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT}) \n" +
                "Region: $region" +
                "\n Model: ${Build.MODEL}" +
                "\n Manufacture: ${Build.MANUFACTURER}" +
                "\n FUID: $fuid" +
                "\n "

    }


    /**
     * Uses Toast.LENGTH_SHORT as the duration.
     */
    fun makeToast(context: Context?, message: String?) {
        makeToast(context, message, Toast.LENGTH_SHORT)
    }

    fun makeToast(context: Context?, message: String?, duration:Int){

        val toast = Toast.makeText(context, message, duration)
        toast.show()
    }

}
