/*
 * Stores a kind code and two untyped values and serves as four unrelated callbacks, each casting
 * the values to the types it needs. accept and visit branch on kind, while execute and then ignore
 * it. For visit, kind 0 reports a banner impression and any other value a native click. execute
 * records each map entry as dropped events under the invalid-payload reason. then removes a key
 * from a synchronized collection and hands back the task.
 */
package app.ads;

import app.events.AdEvents;
import app.transfer.TransportDropCounter;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MixedEventTask implements AdsListenerList.ListenerVisitor, AdEvents.AdEventListener, Continuation, NonNullConsumer {

    /**
     * Read only by accept and visit; 4 selects the creative branch in accept, 0 the banner branch
     * in visit.
     */
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * The first argument lands in second and the second in first, and every method reads them by
     * these field names, so callers pass the object first and the string, list or map second.
     */
    public MixedEventTask(int i, Object object, Object object2) {
        this.kind = i;
        this.second = object;
        this.first = object2;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 4:
                CreativeParser.e((Creative.Builder) second, (List) first, (ParseResult) result);
                return;
            default:
                InLineParser.b((List) second, (List) first, (ParseResult) result);
        }
    }

    @Override
    public final void visit(AdsManager.AdEventListener listener) {

        switch (kind) {
            case 0: {
                // AdmobBannerListener.onAdImpression
                AdmobBannerListener bannerListener = (AdmobBannerListener) second;
                String scene = (String) first;
                // The provider's session id is read at visit time, so it reflects the latest
                // banner load.
                listener.onAdImpression(AdType.Banner, scene, bannerListener.provider.sessionId);
                return;
            }
            default: {
                AdmobNativeAdProvider.NativeAdListener nativeListener = (AdmobNativeAdProvider.NativeAdListener) second;
                String scene = (String) first;
                listener.onAdClicked2(AdType.Native, scene, nativeListener.placementId);
            }
        }
    }

    @Override
    public final Object execute() {
        TransportDropCounter transportDropCounter = (TransportDropCounter) this.second;
        Map map = (Map) this.first;
        // Each value must be an Integer, widened to long for recordDrop, and each key a String; an
        // empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            transportDropCounter.dropCounter.recordDrop((long) ((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD,
                    (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.messaging.o_2 messageDelivery = (com.google.firebase.messaging.o_2) this.second;
        String str = (String) this.first;
        synchronized (messageDelivery) {
            messageDelivery.b.remove(str);
        }
        // Returns the finished task itself rather than its result.
        return task;
    }

}
