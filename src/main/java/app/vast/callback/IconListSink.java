/*
 * Routes one callback value into a caller's list by kind. The value may be merged in as a list,
 * added as a ParseError or String, or passed as an Exception with the list to one of six parser
 * methods: IconParser.a, InLineParser.k, JavaScriptResourceParser.a, UniversalAdIdParser.a,
 * VastTreeParser.d or VerificationParser.g.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.UniversalAdIdParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class IconListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public IconListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 1 to 4 add a ParseError, 5 to 10 each go to a different parser, 11 adds a String,
        // and 0 and the default merge a list.
        switch (kind) {
            case 0: target.addAll((List) value); break;
            case 1: target.add((ParseError) value); break;
            case 2: target.add((ParseError) value); break;
            case 3: target.add((ParseError) value); break;
            case 4: target.add((ParseError) value); break;
            case 5: IconParser.a(target, (Exception) value); break;
            case 6: InLineParser.k(target, (Exception) value); break;
            case 7: JavaScriptResourceParser.a(target, (Exception) value); break;
            case 8: UniversalAdIdParser.a(target, (Exception) value); break;
            case 9: VastTreeParser.d(target, (Exception) value); break;
            case 10: VerificationParser.g(target, (Exception) value); break;
            case 11: target.add((String) value); break;
            // Any kind above 11 or below 0 expects a List here. A non-List value throws
            // ClassCastException, and a null one makes addAll throw NullPointerException.
            default: target.addAll((List) value); break;
        }
    }
}
