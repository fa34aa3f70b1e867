/*
 * Routes one callback value into a caller's list by kind. The value may be added unchanged or as a
 * ParseError, String or VastBeacon, merged in as a list, or passed as an Exception with the list
 * to CompanionAdsParser.d, IconParser.e, InLineParser.j or LinearParser.e.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ListItemSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public ListItemSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 4 and the default call addAll; 1 adds without a cast; 13 adds a String and 15 a
        // VastBeacon. Kinds 2, 7, 8 and 10 go to parsers, and 3, 5, 6, 9, 11, 12 and 14 add a
        // ParseError.
        switch (kind) {
            case 0: target.addAll((List) value); break;
            // Kind 1 is the only branch here with no cast, so it accepts a value of any type,
            // including null where the list permits it.
            case 1: target.add(value); break;
            case 2: CompanionAdsParser.d(target, (Exception) value); break;
            case 3: target.add((ParseError) value); break;
            case 4: target.addAll((List) value); break;
            case 5: target.add((ParseError) value); break;
            case 6: target.add((ParseError) value); break;
            case 7: IconParser.e(target, (Exception) value); break;
            case 8: InLineParser.j(target, (Exception) value); break;
            case 9: target.add((ParseError) value); break;
            case 10: LinearParser.e(target, (Exception) value); break;
            case 11: target.add((ParseError) value); break;
            case 12: target.add((ParseError) value); break;
            case 13: target.add((String) value); break;
            case 14: target.add((ParseError) value); break;
            case 15: target.add((VastBeacon) value); break;
            default: target.addAll((List) value); break;
        }
    }
}
