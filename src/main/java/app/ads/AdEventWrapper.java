/*
 * Packs a kind code and two untyped values into one object that can serve as several unrelated
 * callbacks, and each callback method casts the two values to the types it expects and forwards
 * them. Only visit reads the kind: 0 reports a banner load, 1 a native impression, and any other
 * value an app-open load. The other three callbacks ignore the kind, so the caller must have
 * stored values of exactly the types that callback casts to, or the cast fails at run time.
 */
package app.ads;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.q6_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class AdEventWrapper implements AdsListenerList.ListenerVisitor, ConsentInformation.OnConsentInfoUpdateFailureListener, k2_2.a_2, NonNullConsumer {

    /**
     * Chooses which event visit reports; the two-string constructor sets it to 2, which falls to
     * the default app-open branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AdEventWrapper(int i, Object object, Object object2) {
        this.kind = i;
        this.first = object;
        this.second = object2;
    }

    /**
     * The arguments are stored crosswise, and visit's default branch reads them crosswise again,
     * so onAdLoaded receives them in constructor order: object as the scene argument, object2 as
     * the id argument.
     */
    public AdEventWrapper(String object, String object2) {
        this.kind = 2;
        this.second = object;
        this.first = object2;
    }

    @Override
    public final void a(d2_2 event, j2_2 info) {
        q6_2.a((q6_2) first, (com.applovin.impl.sdk.k_2) second, event, info);
    }

    @Override
    public final void accept(Object result) {
        InLineParser.i((InLine.Builder) first, (List) second, (ParseResult) result);
    }

    @Override
    public final void visit(AdsManager.AdEventListener listener) {
        int i = kind;
        Object object = first;
        Object object2 = second;
        switch (i) {
            case 0: {
                AdmobBannerListener admobBannerListener = (AdmobBannerListener) object;
                String scene = (String) object2;
                // The session id is read from the provider when the visit runs, not when this
                // wrapper was built, so a reload in between reports the newer id.
                listener.onAdLoaded(AdType.Banner, scene, admobBannerListener.provider.sessionId);
                return;
            }
            case 1: {
                AdmobNativeAdProvider.NativeAdListener nativeAdProvider = (AdmobNativeAdProvider.NativeAdListener) object;
                String scene = (String) object2;
                listener.onAdImpression(AdType.Native, scene, nativeAdProvider.placementId);
                return;
            }
            default: {
                String str = (String) object2;
                String str2 = (String) object;
                listener.onAdLoaded(AdType.AppOpen, str, str2);
            }
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a_2.f((com.applovin.impl.privacy.cmp.a_2) first,
                (com.applovin.impl.privacy.cmp.a_2.a_3) second, formError);
    }
}
