/*
 * Sends each received ParseResult, with two lists captured at construction, to one of two parser
 * helpers picked by variant: 0 goes to IconClicksParser.b.
 */
package app.vast.callback;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

public final class ParseResultConsumer implements NonNullConsumer {
    public final int variant;
    public final List firstList;
    public final List secondList;

    public ParseResultConsumer(int i, List list, List list2) {
        this.variant = i;
        this.firstList = list;
        this.secondList = list2;
    }

    public final void accept(Object obj) {
        int i = this.variant;
        List list = this.firstList;
        List list2 = this.secondList;
        switch (i) {
            case 0:
                IconClicksParser.b(list, list2, (ParseResult) obj);
                return;
            // Every variant other than 0 goes to VideoClicksParser.a, with the same list order and
            // a cast argument.
            default:
                VideoClicksParser.a(list, list2, (ParseResult) obj);
                return;
        }
    }
}
