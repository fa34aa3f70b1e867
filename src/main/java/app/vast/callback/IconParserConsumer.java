/*
 * Hands each received value, cast to String, to IconParser.b along with a RegistryXmlParser, five
 * lists and an Icon.Builder captured at construction. The lists are kept by reference, so whatever
 * IconParser.b does to them stays visible to whoever created this consumer, across every call.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class IconParserConsumer implements Consumer {
    public final RegistryXmlParser registryXmlParser;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final List fifthList;
    public final Icon.Builder builder;

    public IconParserConsumer(RegistryXmlParser registryXmlParser, ArrayList list, ArrayList list2, ArrayList list3, ArrayList list4, ArrayList list5, Icon.Builder builder) {
        this.registryXmlParser = registryXmlParser;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.fourthList = list4;
        this.fifthList = list5;
        this.builder = builder;
    }

    public final void accept(Object obj) {
        // The builder is the constructor's last argument but goes seventh here, after the five
        // lists and before the String; the lists are positional, so their order must match.
        IconParser.b(this.registryXmlParser, this.firstList, this.secondList, this.thirdList, this.fourthList, this.fifthList, this.builder, (String) obj);
    }
}
