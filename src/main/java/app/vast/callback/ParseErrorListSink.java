/*
 * Routes one callback value into a caller's list by kind. The value may be merged in as a list,
 * added as a ParseError, Companion or String, or passed with the list to AdParametersParser.a,
 * StaticResourceParser.b or VastTreeParser.c.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.AdParametersParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

public final class ParseErrorListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public ParseErrorListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 1, 2, 5, 7, 11 and the default call addAll; 3 adds a Companion, 4 and 8 a
        // ParseError, and 6 a String. Kinds 0 and 9 pass an Exception to a parser.
        switch (kind) {
            case 0: AdParametersParser.a(target, (Exception) value); break;
            case 1: target.addAll((List) value); break;
            case 2: target.addAll((List) value); break;
            case 3: target.add((Companion) value); break;
            case 4: target.add((ParseError) value); break;
            case 5: target.addAll((List) value); break;
            case 6: target.add((String) value); break;
            case 7: target.addAll((List) value); break;
            case 8: target.add((ParseError) value); break;
            case 9: StaticResourceParser.b(target, (Exception) value); break;
            // Kind 10 is the only branch that gives a parser the value as a String.
            // VastTreeParser.c also takes it before the list, the reverse of this class's other
            // parser calls.
            case 10: VastTreeParser.c((String) value, target); break;
            case 11: target.addAll((List) value); break;
            default: target.addAll((List) value); break;
        }
    }
}
