/*
 * Holds a host string and, as a Predicate, tests each value by passing the host and the value,
 * cast to a Map, to VersionBasedDnsResourceCache.a. A value that is not a Map fails the cast with
 * a ClassCastException.
 */
package ads.appopen;

import com.velvotra.core.model.AdType;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.Map;

public final class ResourceFilter
      implements com.velvotra.core.AdsListenerList.ListenerVisitor, Predicate {
    public final String host;

    public ResourceFilter(String host) {
        this.host = host;
    }

    @Override
    public final void visit(com.velvotra.core.AdsManager.AdEventListener listener) {
        AdType type = AdType.Interstitial;
        listener.getClass();
    }

    @Override
    public final boolean test(Object value) {
        return VersionBasedDnsResourceCache.a(this.host, (Map) value);
    }
}
