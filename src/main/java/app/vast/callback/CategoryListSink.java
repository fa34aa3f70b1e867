/*
 * Routes one callback value into a shared list. The integer chosen at construction decides whether
 * the value is added, merged in as a list, or passed as an exception with the list to
 * CategoryParser.a.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CategoryParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CategoryListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public CategoryListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Each case casts the value to the type it expects, so a mismatched value throws
        // ClassCastException. Kinds 1 and 3 call addAll; kinds 2 and 4 to 7 call add.
        switch (kind) {
            case 0: CategoryParser.a(target, (Exception) value); break;
            case 1: target.addAll((List) value); break;
            case 2: target.add((String) value); break;
            case 3: target.addAll((List) value); break;
            case 4: target.add((ParseError) value); break;
            case 5: target.add((ParseError) value); break;
            case 6: target.add((ParseError) value); break;
            case 7: target.add((VastBeacon) value); break;
            // Any kind not listed above, including negatives and values above 7, treats the value
            // as a ParseError.
            default: target.add((ParseError) value); break;
        }
    }
}
