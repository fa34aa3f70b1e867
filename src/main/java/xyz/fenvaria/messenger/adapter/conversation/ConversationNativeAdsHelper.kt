/*
 * Shows a native ad inside a conversation list row and releases ad presenters when they are no
 * longer needed. showItemNativeAd only renders when it gets a presenter that reports itself ready
 * and the user has no active pro status. A callback switches the row's placeholder view on or off
 * depending on whether the ad appeared. clearNativeAds destroys every presenter held in the
 * showing map and in the cache pool, then empties both.
 */
package xyz.fenvaria.messenger.adapter.conversation

import android.view.View
import android.widget.FrameLayout
import app.ads3.NativeViewIds
import account.pro.ProStatusManager
import com.velvotra.core.AdsManager
import java.util.concurrent.LinkedBlockingQueue
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder

class ConversationNativeAdsHelper {
    /**
     * Presenters currently shown, keyed by an Int. clearNativeAds destroys and removes each of
     * them.
     */
    val mShowingNativeAdMap = HashMap<Int, AdsManager.NativePresenter>()
    /**
     * Thread-safe queue of cached presenters. clearNativeAds destroys each one before clearing the
     * queue.
     */
    val mCacheNativeAdPresenterPool = LinkedBlockingQueue<AdsManager.NativePresenter>()

    /**
     * Destroys before clearing so that no presenter is dropped while it still holds ad resources.
     */
    fun clearNativeAds() {
        for ((_, value) in mShowingNativeAdMap) {
            value.destroy()
        }
        mShowingNativeAdMap.clear()
        for (mCacheNativeAdPresenter in mCacheNativeAdPresenterPool) {
            mCacheNativeAdPresenter?.destroy()
        }
        mCacheNativeAdPresenterPool.clear()
    }

    fun showItemNativeAd(nativeAdPresenter: AdsManager.NativePresenter?, holder: ConversationViewHolder, position: Int) {
        if (nativeAdPresenter != null && nativeAdPresenter.isReadyToShow()) {
            // Pro users never see the ad, even when a ready presenter is passed in.
            if (ProStatusManager.getInstance(holder.itemView.context).isProActive()) {
                return
            }
            val nativeAdsContainer: FrameLayout? = holder.nativeAdsContainer
            if (nativeAdsContainer != null) {
                // Rows without an ad container are skipped with no error. The NativeViewIds map
                // the inflated ad layout's media, icon, title, body, options and call-to-action
                // views.
                nativeAdPresenter.showAd(
                    nativeAdsContainer, NativeViewIds(
                        R.layout.view_ads_native_8,
                        xyz.fenvaria.messenger.R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                        R.id.tv_body, R.id.v_options, R.id.btn_cta
                    ), "N_MainPageContent",
                    object : AdsManager.NativeAdShowCallback {
                        override fun onAdFailedToShow() {
                            // On failure the placeholder stays visible in place of the ad. On
                            // success it is hidden.
                            holder.nativeAdsPlaceHolder?.setVisibility(View.VISIBLE)
                        }

                        override fun onAdShowed() {
                            holder.nativeAdsPlaceHolder?.setVisibility(View.GONE)
                        }
                    })
            }
        }
    }
}
