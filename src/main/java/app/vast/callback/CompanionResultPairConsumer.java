/*
 * Passes a ParseResult, together with two lists fixed at construction, to either CompanionParser.j
 * or IconParser.c, chosen by kind.
 */
package app.vast.callback;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class CompanionResultPairConsumer implements NonNullConsumer {
    // Selects which parser handles the result
    public final int kind;
    public final List first;
    public final List second;

    /**
     * Unlike the list sinks, this constructor takes kind first, before the two lists.
     */
    public CompanionResultPairConsumer(int kind, List first, List second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 uses CompanionParser.j and any other value uses IconParser.c; both receive the
        // lists in the same first, second order.
        switch (kind) {
            case 0: CompanionParser.j(first, second, (ParseResult) value); break;
            default: IconParser.c(first, second, (ParseResult) value); break;
        }
    }
}
