/*
 * Passes each received value, as a String, to IconClicksParser.a together with the parser,
 * IconClicks builder and two lists stored at construction, so every call shares the same builder
 * and list instances.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class IconClicksStringConsumer implements Consumer {
    public final RegistryXmlParser registryXmlParser;
    public final IconClicks.Builder builder;
    public final List firstList;
    public final List secondList;

    public IconClicksStringConsumer(RegistryXmlParser registryXmlParser, IconClicks.Builder builder, ArrayList list, ArrayList list2) {
        this.registryXmlParser = registryXmlParser;
        this.builder = builder;
        this.firstList = list;
        this.secondList = list2;
    }

    /**
     * A non-String argument fails this cast with ClassCastException before IconClicksParser.a is
     * reached.
     */
    public final void accept(Object obj) {
        IconClicksParser.a(this.registryXmlParser, this.builder, this.firstList, this.secondList, (String) obj);
    }
}
