/*
 * Feeds one callback value into a list chosen by the caller, with the construction-time kind
 * deciding the action. The value may be added as a ParseError, merged in as a list, or passed as
 * an Exception with the list to CompanionParser.a, IconParser.d, VastTreeParser.e or
 * WrapperParser.h. Since kind is final, each instance keeps one behaviour for its whole life.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class CompanionListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public CompanionListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 3, 6, 8 and 12 merge a list with addAll, and kinds 1, 5, 11 and 13 treat the value
        // as an Exception. The rest, including the default, add it as a ParseError.
        switch (kind) {
            case 0: target.add((ParseError) value); break;
            case 1: CompanionParser.a(target, (Exception) value); break;
            case 2: target.add((ParseError) value); break;
            case 3: target.addAll((List) value); break;
            case 4: target.add((ParseError) value); break;
            case 5: IconParser.d(target, (Exception) value); break;
            case 6: target.addAll((List) value); break;
            case 7: target.add((ParseError) value); break;
            case 8: target.addAll((List) value); break;
            case 9: target.add((ParseError) value); break;
            case 10: target.add((ParseError) value); break;
            case 11: VastTreeParser.e(target, (Exception) value); break;
            case 12: target.addAll((List) value); break;
            case 13: WrapperParser.h(target, (Exception) value); break;
            // A kind outside 0 to 13 lands here, so it still runs but throws ClassCastException
            // unless the value is a ParseError or null.
            default: target.add((ParseError) value); break;
        }
    }
}
