/*
 * Consumer run with an ad content view to carry out an expand. It reaches the enclosing presenter
 * through the callback's this$0 and applies the stored orientation properties through the
 * presenter's orientation manager, using the view's context. It then passes the presenter's expand
 * callback to Objects.onNotNull, together with a b_2 built from 1, the callback and the stored
 * URL.
 */
package mraid;

import android.content.Context;

import com.smaato.sdk.banner.view.b_2;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class ExpandConsumer implements Consumer {

    public final MraidPresenterImpl$a callback;
    public final MraidOrientationProperties orientationProperties;
    public final String url;

    public ExpandConsumer(MraidPresenterImpl$a callback, MraidOrientationProperties mraidOrientationProperties, String str) {
        this.callback = callback;
        this.orientationProperties = mraidOrientationProperties;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a RichMediaAdContentView; any other object throws
        // ClassCastException.
        RichMediaAdContentView richMediaAdContentView = (RichMediaAdContentView) obj;
        MraidPresenterImpl$a presenterCallback = this.callback;
        Context context = richMediaAdContentView.getContext();
        MraidPresenterImpl presenter = presenterCallback.this$0;
        // Orientation is applied before the expand callback is reached, and it is applied whether
        // or not that callback is set.
        presenter.orientationManager.applyOrientationProperties(context, this.orientationProperties);
        Objects.onNotNull(presenter.expandCallback, new b_2(1, presenterCallback, this.url));
    }
}
