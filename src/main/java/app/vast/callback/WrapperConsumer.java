/*
 * Forwards each string it receives to WrapperParser.j, with the registry parser, impression list,
 * beacon list, wrapper builder and extension list captured at construction.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.ArrayList;
import java.util.List;

public final class WrapperConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final List impressions;
    public final List beacons;
    public final Wrapper.Builder wrapperBuilder;
    public final List extensions;

    /**
     * Only beacons may be any List; impressions and extensions must be ArrayList instances, and
     * none of them is copied.
     */
    public WrapperConsumer(RegistryXmlParser parser, ArrayList impressions, List beacons, Wrapper.Builder wrapperBuilder, ArrayList extensions) {
        this.parser = parser;
        this.impressions = impressions;
        this.beacons = beacons;
        this.wrapperBuilder = wrapperBuilder;
        this.extensions = extensions;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        List impressions = this.impressions;
        List beacons = this.beacons;
        Wrapper.Builder wrapperBuilder = this.wrapperBuilder;
        List extensions = this.extensions;
        String s = (String) value;
        // A non-String value throws ClassCastException here, before WrapperParser.j is called. The
        // argument order must match its parameters, since swapped lists still compile.
        WrapperParser.j(parser, impressions, beacons, wrapperBuilder, extensions, s);
    }
}
