/*
 * Puts one callback value into a caller's list, with kind choosing the action. The value may be
 * added as a ParseError, String, StaticResource or VastBeacon, merged in as a list, or passed as
 * an Exception with the list to CreativeParser.a.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CreativeListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    /**
     * The list is held by reference, so additions are seen by whoever passed it in.
     */
    public CreativeListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 1, 2 and 11 add Strings, 3 adds a StaticResource and 5 a VastBeacon. Kinds 7 and 8
        // merge lists, 4 goes to CreativeParser.a, and 0, 6, 9, 10 and the default add a
        // ParseError.
        switch (kind) {
            case 0: target.add((ParseError) value); break;
            case 1: target.add((String) value); break;
            case 2: target.add((String) value); break;
            case 3: target.add((StaticResource) value); break;
            case 4: CreativeParser.a(target, (Exception) value); break;
            case 5: target.add((VastBeacon) value); break;
            case 6: target.add((ParseError) value); break;
            case 7: target.addAll((List) value); break;
            case 8: target.addAll((List) value); break;
            case 9: target.add((ParseError) value); break;
            case 10: target.add((ParseError) value); break;
            case 11: target.add((String) value); break;
            default: target.add((ParseError) value); break;
        }
    }
}
