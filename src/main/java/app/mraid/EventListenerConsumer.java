/*
 * Consumer bound to one MraidInteractor. A kind of 0 hands the interactor and the accepted
 * callback to MraidInteractor.x; any other kind treats the accepted value as a String and passes
 * it to handleAddEventListener.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class EventListenerConsumer implements Consumer {
    public final MraidInteractor interactor;
    public final int kind;

    public EventListenerConsumer(MraidInteractor interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                MraidInteractor.x(interactor, (MraidInteractor.Callback)value);
                break;
            default:
                interactor.handleAddEventListener((String)value);
                break;
        }
    }
}
