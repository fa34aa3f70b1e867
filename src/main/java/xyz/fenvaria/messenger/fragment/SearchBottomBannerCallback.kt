/*
 * Supplies BannerAdHelper with the search page's banner settings.
 */
package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.utils.BannerAdHelper

/**
 * The search page's bottom banner, shown with the edit-page banner placeholder.
 */
class SearchBottomBannerCallback : BannerAdHelper.BannerAdLoadAndShowCallback {

    override fun getPlaceholderLayoutResId(): Int = R.layout.view_edit_banner_placeholder

    /**
     * No action is taken when the helper reports that no ad needs loading.
     */
    override fun onNoNeedToLoadAd() {
    }

    // BannerAdHelper itself checks the licence and the ad unit; the search page adds no check.
    override fun isShouldShowAdWithExternalCustomCheck(): Boolean = true
}
