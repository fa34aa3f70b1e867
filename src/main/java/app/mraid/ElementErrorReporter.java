/*
 * Consumer that reports its stored message. A kind of 0 passes it to MraidInteractor.p together
 * with the accepted callback; any other kind wraps it in a new VastElementLoadingException and
 * logs that on the accepted VastElementPresenter.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ElementErrorReporter implements Consumer {
    public final String msg;
    public final int kind;

    public ElementErrorReporter(String msg, int kind){
        this.kind = kind;
        this.msg = msg;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidInteractor.p(msg, (MraidInteractor.Callback)obj);
                break;
            default:
                ((VastElementPresenter)obj).logError(new VastElementLoadingException(msg));
                break;
        }
    }
}
