package xyz.fenvaria.messenger.activity.compose

import gl.a_2
import xm.d_2

class ExitInterstitialAdCallback(
    private val completeAction: () -> Unit
): d_2.a_2 {
    override fun onAdShowed() {
        a_2.a().c("ACT_ShowInterstitial", null)
    }

    override fun onAdClosed(adError: Boolean) {
        a_2.a().c("ACT_InterstitialDone", null)
        // completeAction runs on every close, whatever adError says.
        completeAction.invoke()
    }
}
