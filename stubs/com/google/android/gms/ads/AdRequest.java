// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: loads no ad and answers every load as a network with no fill.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /** No device is registered as a test device. */
    public boolean isTestDevice(android.content.Context context) {
        return false;
    }

    public static class Builder {
        /**
         * Each builder method drops its argument, so requests carry no extras or URLs.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public Builder setNeighboringContentUrls(java.util.List<String> neighboringContentUrls) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
