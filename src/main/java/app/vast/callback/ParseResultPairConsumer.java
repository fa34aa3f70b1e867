/*
 * Passes a ParseResult and two lists fixed at construction to one of four static parser methods,
 * chosen by kind: ArrayXmlClassParser.a, CompanionAdsParser.b, InLineParser.d, or InLineParser.g.
 */
package app.vast.callback;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class ParseResultPairConsumer implements NonNullConsumer {
    // Selects which parser handles the result
    public final int kind;
    public final List left;
    public final List right;

    /**
     * Kind comes first in this constructor, ahead of the two lists.
     */
    public ParseResultPairConsumer(int kind, List left, List right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 1 and 2 each pick a fixed method; 3 and every other value, negative included,
        // fall to InLineParser.g. The left and right lists are always passed in that order.
        switch (kind) {
            case 0: ArrayXmlClassParser.a(left, right, (ParseResult) value); break;
            case 1: CompanionAdsParser.b(left, right, (ParseResult) value); break;
            case 2: InLineParser.d(left, right, (ParseResult) value); break;
            default: InLineParser.g(left, right, (ParseResult) value); break;
        }
    }
}
