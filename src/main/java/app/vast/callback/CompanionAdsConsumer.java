/*
 * Forwards each string it receives to CompanionAdsParser.a, together with the registry parser and
 * the two lists fixed at construction, so every call works on the same list objects.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionAdsConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final List companions;
    public final List trackingEvents;

    /**
     * The lists are stored as given, not copied, so any change made through them is visible to the
     * caller.
     */
    public CompanionAdsConsumer(RegistryXmlParser parser, ArrayList companions, ArrayList trackingEvents) {
        this.parser = parser;
        this.companions = companions;
        this.trackingEvents = trackingEvents;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        List companions = this.companions;
        List trackingEvents = this.trackingEvents;
        // A non-String value throws ClassCastException here.
        String s = (String) value;
        CompanionAdsParser.a(parser, companions, trackingEvents, s);
    }
}
