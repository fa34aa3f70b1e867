/*
 * Consumer that passes its stored Boolean and the accepted object on. A kind of 0 calls
 * MraidInteractor.b with the object cast to a callback; any other kind calls MraidPresenterImpl.j
 * with it cast to a Consumer.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class BooleanConsumer implements Consumer {
    public final Boolean value;
    public final int     kind;

    public BooleanConsumer(Boolean value, int kind){
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        // An object of the wrong type for the chosen branch fails at the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                MraidInteractor.b(value, (MraidInteractor.Callback)obj);
                return;
            default:
                MraidPresenterImpl.j(value, (Consumer)obj);
                return;
        }
    }
}
