/*
 * Consumer bound to one MraidInteractor. A kind of 0 hands the interactor and the accepted
 * callback to MraidInteractor.F; any other kind treats the value as a String and passes it to
 * handleUrlOpen.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class UrlOpenConsumer implements Consumer {
    public final MraidInteractor interactor;

    public final int kind;

    public UrlOpenConsumer(MraidInteractor interactor, int kind){
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidInteractor.F(interactor, (MraidInteractor.Callback)obj);
                break;
            default:
                interactor.handleUrlOpen((String)obj);
                break;
        }
    }
}
