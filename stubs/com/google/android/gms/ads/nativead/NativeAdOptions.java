// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: loads no ad and answers every load as a network with no fill.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        /**
         * Video options are dropped; the SDK's builder keeps them.
         */
        public Builder setVideoOptions(com.google.android.gms.ads.VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
