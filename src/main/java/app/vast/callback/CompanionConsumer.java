/*
 * Bridges a string callback to CompanionParser.f, supplying the registry parser, four URL lists, a
 * companion builder and an extension list captured when the consumer was built. Every accept call
 * passes the same seven objects, so anything CompanionParser.f records in them accumulates across
 * calls. The consumer holds no state of its own beyond these references.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final List trackingUrls;
    public final List clickUrls;
    public final List creativeUrls;
    public final List errorUrls;
    public final Companion.Builder companionBuilder;
    public final List extensions;

    /**
     * Only clickUrls may be any List; the other lists must be ArrayList instances at the call
     * site. All of them are stored through List-typed fields without copying.
     */
    public CompanionConsumer(RegistryXmlParser parser, ArrayList trackingUrls, List clickUrls, ArrayList creativeUrls, ArrayList errorUrls, Companion.Builder companionBuilder, ArrayList extensions) {
        this.parser = parser;
        this.trackingUrls = trackingUrls;
        this.clickUrls = clickUrls;
        this.creativeUrls = creativeUrls;
        this.errorUrls = errorUrls;
        this.companionBuilder = companionBuilder;
        this.extensions = extensions;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        List trackingUrls = this.trackingUrls;
        List clickUrls = this.clickUrls;
        List creativeUrls = this.creativeUrls;
        List errorUrls = this.errorUrls;
        Companion.Builder companionBuilder = this.companionBuilder;
        List extensions = this.extensions;
        // The argument order below must match CompanionParser.f's parameters; swapping two lists
        // would still compile but send values to the wrong list.
        String s = (String) value;
        CompanionParser.f(parser, trackingUrls, clickUrls, creativeUrls, errorUrls, companionBuilder, extensions, s);
    }
}
