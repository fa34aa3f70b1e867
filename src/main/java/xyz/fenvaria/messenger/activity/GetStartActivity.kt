/*
 * First-run screen shown before message data is loaded. onCreate starts the ads consent flow and,
 * when remote config flags allow, asks early for SMS and notification permissions. It then logs
 * the setup view and builds the screen: a pulsing main button and a description whose
 * privacy-policy phrase opens a web page. Tapping the button moves on to InitialLoadActivity and
 * finishes this screen. onDestroy stops the pulse animation.
 */
package xyz.fenvaria.messenger.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import app.background.AnimationHelper
import app.concurrent.ThLogger
import config.ConfigHolder
import analytics.Analytics
import com.velvotra.director.AdsDirector
import remoteconfig.RemoteConfigManager

class GetStartActivity : AppCompatActivity() {

    private var mAnimator: ObjectAnimator? = null

    companion object {
        const val REQUEST_CODE = 100
        const val REQUEST_NOTIFICATION_CODE = 1100


        /**
         * Logs the click, opens InitialLoadActivity and finishes this activity, so Back does not
         * return here.
         */
        private fun onSetDefaultButtonClick(activity: GetStartActivity, view: View) {
            Analytics.getInstance().sendEvent("CLK_SetAsDefault", null)
            activity.startActivity(Intent(activity, InitialLoadActivity::class.java))
            activity.finish()
        }

        private fun onUmpComplete(activity: GetStartActivity) {
            // Only logs; continuing does not depend on the consent result.
            activity.gDebug.logDebug("Handle ump complete")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_default_message)

        gDebug.logDebug("Handle ump start")

        // Handle the UMP consent flow.
        AdsDirector.requestConsent(this) { onUmpComplete(this) }

        // If remote config option is on, will request sms permission when get start.
        if (RemoteConfigManager.getInstance().getBoolean("app_ShouldSetSmsPermissionBeforeLoadData", false)) {
            // Both remote flags default to false, so with no config neither permission is
            // requested here.
            PermissionsUtils.startSmsPermissionRequest(this)
        }
        // If remote config option is on, will request notification permission when get start.
        if (RemoteConfigManager.getInstance().getBoolean("app_RequestNotificationPermissionInAdvance", false)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !PermissionsUtils.checkPermissionGranted(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            // Requested only on Android 13 and above, and only when the permission is not yet
            // granted.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_NOTIFICATION_CODE
            )
        }

        Analytics.getInstance().sendEvent("ACT_ShowSetUp", null)
        initView()
    }

    private fun initView() {
        val bt = findViewById<TextView>(R.id.btn)
        bt.setOnClickListener { view -> onSetDefaultButtonClick(this, view) }
        // Scales the button up to 1.1 times its size in both directions; the animator is kept so
        // that onDestroy can stop it.
        mAnimator = AnimationHelper.createScaleAnimator(bt, 1.1f, 1.1f)
        mAnimator?.start()
        val tvDescription = findViewById<TextView>(R.id.tv_description)
        val privacyPolicyText = getString(R.string.privacy_policy)
        val description = getString(R.string.fill_get_start_bottom_text_short, privacyPolicyText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebsite()
            }
        }
        // The clickable range covers just the privacy text inside the formatted description. For
        // example, with "Read our Privacy Policy" and "Privacy Policy", the span runs from 9 to
        // 23.
        val descriptionClickBegin = description.indexOf(privacyPolicyText)
        val descriptionClickEnd = descriptionClickBegin + privacyPolicyText.length
        val spannableStringBuilder = SpannableString(description).apply {
            setSpan(
                clickableSpan,
                descriptionClickBegin,
                descriptionClickEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvDescription.text = spannableStringBuilder
        // Without a link movement method, taps on the span would not reach its onClick.
        tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openWebsite() {
        // The config callback fires while the intent is being built, before startActivity. If no
        // app can open the page, a toast is shown instead.
        try {
            val webIntent = Intent(Intent.ACTION_VIEW).apply {
                ConfigHolder.mConfig.callback.onOpenWebsite()
                this.data = Uri.parse("https://privacy.example/policy/privacy_policy.html")
            }
            startActivity(webIntent)
        } catch (ignore: ActivityNotFoundException) {
            Toast.makeText(this, R.string.service_network_problem, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            Settings.canDrawOverlays(this)
        }
    }

    /**
     * Initialized when the activity is constructed, so it is ready before onCreate logs with it.
     */
    val gDebug = ThLogger("GetStartActivity")

    override fun onStart() {
        super.onStart()
        ActivityUtils.setStatusBarColor(this, getColor(R.color.white))
    }

    override fun onDestroy() {
        mAnimator?.apply {
            // The animator is paused and cancelled before super.onDestroy, so it stops driving the
            // button as the activity is torn down.
            pause()
            cancel()
        }
        super.onDestroy()
    }

}
