/*
 * Forwards each string it receives to ExtensionParser.a, together with the registry parser,
 * extension builder and extension list captured at construction.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final Extension.Builder extensionBuilder;
    public final List extensions;

    /**
     * The builder and list are kept as the caller's own objects, so the caller can read whatever
     * they hold after the calls.
     */
    public ExtensionConsumer(RegistryXmlParser parser, Extension.Builder extensionBuilder, ArrayList extensions) {
        this.parser = parser;
        this.extensionBuilder = extensionBuilder;
        this.extensions = extensions;
    }

    @Override
    public final void accept(Object value) {
        RegistryXmlParser parser = this.parser;
        Extension.Builder extensionBuilder = this.extensionBuilder;
        List extensions = this.extensions;
        // A value that is not a String throws ClassCastException before ExtensionParser.a runs.
        String s = (String) value;
        ExtensionParser.a(parser, extensionBuilder, extensions, s);
    }
}
