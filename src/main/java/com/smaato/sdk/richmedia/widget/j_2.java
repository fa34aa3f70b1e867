/*
 * Binds three objects and a kind, then on accept passes them with the received string to
 * RichMediaAdContentView.e for kind 0 or CreativeParser.c for any other kind.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class j_2 implements Consumer {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Argument order is the first object, the kind, then the other two objects.
     */
    public j_2(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    /**
     * Casts happen only here, so a wrong type throws ClassCastException when accept runs, not when
     * the consumer is built.
     */
    @Override
    public void accept(Object info) {

        switch (a) {
            case 0:
                RichMediaAdContentView.e((RichMediaAdContentView) b,
                        (RichMediaWebView) c, (RichMediaAdContentView.Callback) d, (String) info);
                break;
            default:
                CreativeParser.c((RegistryXmlParser) b, (Creative.Builder) c,
                        (List) d, (String) info);
                break;
        }
    }
}
