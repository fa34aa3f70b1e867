/*
 * Routes one callback value into a caller's list by kind. The value may be added as a ParseError,
 * VastBeacon or String, merged in as a list, or passed as an Exception with the list to
 * ExtensionParser.b or MediaFileParser.b.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class MediaFileListSink implements Consumer {
    // Selects what accept() does with the value and the target list
    public final int kind;
    public final List target;

    public MediaFileListSink(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 2, 4 and 6 add a ParseError, 1 and 8 a VastBeacon, and 9 a String. Kind 7 and
        // the default merge a list, and 3 and 5 go to the two parsers.
        switch (kind) {
            case 0: target.add((ParseError) value); break;
            case 1: target.add((VastBeacon) value); break;
            case 2: target.add((ParseError) value); break;
            case 3: ExtensionParser.b(target, (Exception) value); break;
            case 4: target.add((ParseError) value); break;
            case 5: MediaFileParser.b(target, (Exception) value); break;
            case 6: target.add((ParseError) value); break;
            case 7: target.addAll((List) value); break;
            case 8: target.add((VastBeacon) value); break;
            case 9: target.add((String) value); break;
            default: target.addAll((List) value); break;
        }
    }
}
