// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: loads no ad and answers every load as a network with no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        // The cause is dropped, unlike the real error.
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
