/*
 * Routes one callback value into a caller's list according to the kind set at construction. The
 * value may be added as a ParseError, merged in as a list, or passed as an Exception with the list
 * to CompanionParser.d, IconParser.f, ViewableImpressionParser.d or WrapperParser.g.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class ErrorListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public ErrorListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 1, 5, 9, 10 and 11 add a ParseError; 3, 4, 7, 8 and 12 call addAll; 2, 6 and 13
        // go to the named parsers.
        switch (kind) {
            case 0: target.add((ParseError) value); break;
            case 1: target.add((ParseError) value); break;
            case 2: CompanionParser.d(target, (Exception) value); break;
            case 3: target.addAll((List) value); break;
            case 4: target.addAll((List) value); break;
            case 5: target.add((ParseError) value); break;
            case 6: IconParser.f(target, (Exception) value); break;
            case 7: target.addAll((List) value); break;
            case 8: target.addAll((List) value); break;
            case 9: target.add((ParseError) value); break;
            case 10: target.add((ParseError) value); break;
            case 11: target.add((ParseError) value); break;
            case 12: target.addAll((List) value); break;
            case 13: ViewableImpressionParser.d(target, (Exception) value); break;
            // Here the default expects an Exception, not a ParseError, so every kind from 14 up,
            // and any negative kind, hands the value to WrapperParser.g.
            default: WrapperParser.g(target, (Exception) value); break;
        }
    }
}
