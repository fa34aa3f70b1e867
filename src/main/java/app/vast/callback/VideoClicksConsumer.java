/*
 * Forwards each string it receives to VideoClicksParser.b, along with the registry parser, a
 * clicks builder and three URL lists captured at construction. Each call passes the same objects,
 * so whatever the parser records in them accumulates across calls.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.ArrayList;
import java.util.List;

public final class VideoClicksConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final VideoClicks.Builder clicksBuilder;
    public final List clickThroughs;
    public final List clickTrackings;
    public final List customClicks;

    /**
     * The three lists must be ArrayList instances at the call site, but they are stored as given,
     * without copying.
     */
    public VideoClicksConsumer(RegistryXmlParser parser, VideoClicks.Builder clicksBuilder, ArrayList clickThroughs, ArrayList clickTrackings, ArrayList customClicks) {
        this.parser = parser;
        this.clicksBuilder = clicksBuilder;
        this.clickThroughs = clickThroughs;
        this.clickTrackings = clickTrackings;
        this.customClicks = customClicks;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        VideoClicks.Builder clicksBuilder = this.clicksBuilder;
        List clickThroughs = this.clickThroughs;
        List clickTrackings = this.clickTrackings;
        List customClicks = this.customClicks;
        // A non-String value throws ClassCastException here, before the parser is called.
        String s = (String) value;
        // The three lists share one static type, so their order here must match
        // VideoClicksParser.b's parameters; a swap would still compile.
        VideoClicksParser.b(parser, clicksBuilder, clickThroughs, clickTrackings, customClicks, s);
    }
}
