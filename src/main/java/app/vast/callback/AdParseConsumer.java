/*
 * Adapts a callback that receives one string into a call to AdParser.a, passing the registry
 * parser, ad builder and ad list captured at construction. Every call hands over the same builder
 * and list objects, and the consumer keeps no other state.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class AdParseConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final Ad.Builder adBuilder;
    public final List ads;

    /**
     * The list is stored as the caller's own object, not a copy, so any change made through it is
     * visible to the caller.
     */
    public AdParseConsumer(RegistryXmlParser parser, Ad.Builder adBuilder, ArrayList ads) {
        this.parser = parser;
        this.adBuilder = adBuilder;
        this.ads = ads;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        Ad.Builder adBuilder = this.adBuilder;
        List ads = this.ads;
        // A non-String value fails here with ClassCastException before AdParser.a is reached.
        String s = (String) value;
        AdParser.a(parser, adBuilder, ads, s);
    }
}
