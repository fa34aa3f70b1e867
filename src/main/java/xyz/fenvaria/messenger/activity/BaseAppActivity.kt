/*
 * Base activity that colours the top bar and status bar, gates interstitial ads, and offers toast
 * helpers. On every resume it applies the primary top-bar colour when
 * Settings.needShowNavigationColor is set. That colour goes to the subclass-supplied topBar and
 * the status bar, then to the onUpdateTopBarBgColor hook. showInterstitialAdIfNeeded reports the
 * ad event, then either runs the completion action at once or defers it to the ad's close
 * callback.
 */
package xyz.fenvaria.messenger.activity

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import ads.AdPresenter
import analytics.Analytics
import app.base.BaseActivity
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.SystemBarsController
import config.ConfigHolder
import account.pro.ProStatusManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.ActivityUtils

open class BaseAppActivity : BaseActivity() {

    /**
     * Built on first access from the activity window, so it must not be read before the window
     * exists; every later call gets the same controller.
     */
    private val mWindowInsetsHelper: SystemBarsController by lazy {
        val window = this.window
        SystemBarsController(window)
    }

    /**
     * Null by default, in which case colour updates skip the status bar and background and only
     * reach the hooks.
     */
    open val topBar: View?
        get() {
            return null
        }

    override fun onResume() {
        super.onResume()
        applyTopBarWithPrimaryColor()
        Log.d("SettingsActivity", "onResume: ")
    }

    private fun applyTopBarWithPrimaryColor() {
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        if (!Settings.needShowNavigationColor) {

            return
        }
        updateTopBarBgColor(ContextCompat.getColor(this, R.color.top_bar_bg_primary))
    }

    open fun onUpdateTopBarBgColor(color: Int) {

    }


    /**
     * The hook runs even when topBar is null, so subclasses without a top bar still receive the
     * colour.
     */
    private fun updateTopBarBgColor(color: Int) {
        val topBar = topBar
        if (topBar != null) {
            AppUtils.applyStatusBarColor(window, color)
            topBar.setBackgroundColor(color)
        }
        onUpdateTopBarBgColor(color)
    }

    // 如需要则显示退出插屏广告，完成后关闭页面。
    fun showExitInterstitialAdIfNeeded(adScene: String) {
        showInterstitialAdIfNeeded(adScene) {
            // The close callback can arrive later, so finishing is skipped if the activity is
            // already finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    open fun onUpdateToolBarBgColor(color: Int) {
        val topBar = topBar
        if (topBar != null) {
            AppUtils.applyStatusBarColor(window, color)
            topBar.setBackgroundColor(color)
        }
    }

    fun showInterstitialAdIfNeeded(adScene: String, completeAction: () -> Unit) {
        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, adScene)
        // A Pro user, or a scene the presenter declines, skips the ad: the result is reported as
        // should_not_show and completeAction runs synchronously before returning.
        if (ProStatusManager.getInstance(this).isProActive || !AdPresenter.shouldShowInterstitialAd(
                this,
                adScene
            )
        ) {
            AdsManager.getInstance().notifyAdResult(AdType.Interstitial, adScene, "should_not_show")
            completeAction()
            return
        }
        AdPresenter.showInterstitialAd(this, adScene, object : AdPresenter.AdCallback {
            override fun onAdClosed(adTracked: Boolean) {
                Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
                // On the shown path completeAction runs only here, after the ad closes; onAdShowed
                // only logs.
                completeAction()
            }

            override fun onAdShowed() {
                Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
            }
        })
    }

    /**
     * With false, the status bar first takes the main colour set's colour. The default
     * onUpdateToolBarBgColor then repaints the status bar and topBar with the item background
     * colour, so that later colour wins whenever topBar exists.
     */
    fun updateToolBarColor(changeColorForToolBar: Boolean = false) {
        if (changeColorForToolBar) {
            updateTopBarBgColor(ContextCompat.getColor(this, R.color.top_bar_bg_primary))
        } else {
            val color = Settings.getMainColorSet().color
            ActivityUtils.setStatusBarColor(this, color, color)
            onUpdateToolBarBgColor(ContextCompat.getColor(this, R.color.contact_fun_item_bg))
        }
    }

    fun getWindowInsetHelper(): SystemBarsController {
        return mWindowInsetsHelper
    }

    fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
