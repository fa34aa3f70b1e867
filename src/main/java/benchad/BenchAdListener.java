/*
 * The three outcomes a bench provider reports back from showAd.
 */
package benchad;

/**
 * Hears how one showAd call of a bench ad provider ends.
 */
public interface BenchAdListener {
    void onAdShown();

    void onAdClosed();

    void onAdFailedToShow();
}
