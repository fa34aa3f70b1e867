/*
 * Consumer that collects results into a list it shares by reference, so additions are visible to
 * whoever created it. The kind picks the action: 0 calls MraidInteractor.j, 4 calls InLineParser.n
 * with an Exception, and any value outside 0 to 9 calls ViewableImpressionParser.b; the other
 * kinds add directly.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

public final class ListFiller implements Consumer {
    public final List list;
    public final int  kind;

    public ListFiller(List list, int kind){
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidInteractor.j(list, (MraidInteractor.Callback)obj);
                break;
            case 1:
                // Kinds 1, 2, 3, 7 and 8 each append a single ParseError.
                list.add((ParseError)obj);
                break;
            case 2:
                list.add((ParseError)obj);
                break;
            case 3:
                list.add((ParseError)obj);
                break;
            case 4:
                InLineParser.n(list, (Exception)obj);
                break;
            case 5:
                // Kinds 5, 6 and 9 append every element of the accepted list, in its order.
                list.addAll((List)obj);
                break;
            case 6:
                list.addAll((List)obj);
                break;
            case 7:
                list.add((ParseError)obj);
                break;
            case 8:
                list.add((ParseError)obj);
                break;
            case 9:
                list.addAll((List)obj);
                break;
            default:
                ViewableImpressionParser.b(list, (Exception)obj);
        }
    }
}
