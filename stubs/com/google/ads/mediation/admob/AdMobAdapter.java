// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: the AdMob network's own adapter, named as the key of its request extras and as the adapter class a response reports.
package com.google.ads.mediation.admob;

/**
 * Empty here, while the real adapter implements mediation interfaces.
 */
public final class AdMobAdapter {
}
