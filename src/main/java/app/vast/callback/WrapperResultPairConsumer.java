/*
 * Passes a ParseResult and two lists fixed at construction to CompanionParser.g when kind is 0, or
 * to WrapperParser.e for any other kind.
 */
package app.vast.callback;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperResultPairConsumer implements NonNullConsumer {
    // Selects which parser handles the result
    public final int kind;
    public final List first;
    public final List second;

    /**
     * Kind comes first in this constructor, ahead of the two lists.
     */
    public WrapperResultPairConsumer(int kind, List first, List second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        // Both branches cast the value to ParseResult, so any other type throws
        // ClassCastException; the lists keep their first, second order.
        switch (kind) {
            case 0: CompanionParser.g(first, second, (ParseResult) value); break;
            default: WrapperParser.e(first, second, (ParseResult) value); break;
        }
    }
}
