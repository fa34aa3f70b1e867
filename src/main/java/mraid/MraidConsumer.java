/*
 * Consumer that serves two presenter calls, chosen by the type given at construction. Type 0
 * treats the accepted object as a RichMediaAdContentView and passes it to MraidPresenterImpl.e.
 * Any other type treats the object as a Boolean and passes it to MraidPresenterImpl.b.
 */
package mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidConsumer implements Consumer {
    public final int type;
    public final MraidPresenterImpl presenter;

    public MraidConsumer(MraidPresenterImpl mraidPresenter, int i) {
        type = i;
        presenter = mraidPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // An object of the wrong type for the chosen branch throws ClassCastException.
        switch (type) {
            case 0:
                MraidPresenterImpl.e(presenter, (RichMediaAdContentView) obj);
                return;
            default:
                MraidPresenterImpl.b(presenter, (Boolean) obj);
                return;
        }
    }
}
