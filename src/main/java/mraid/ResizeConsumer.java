/*
 * Consumer run with an ad content view to carry out a resize. It maps both stored rectangles with
 * RectUtils.mapToPx, using the view's context. It then passes the presenter's resize callback,
 * reached through the callback's this$0, to Objects.onNotNull, together with an f_2 built from 2
 * and the two mapped rectangles.
 */
package mraid;

import android.content.Context;
import android.graphics.Rect;

import com.smaato.sdk.banner.viewmodel.f_2;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class ResizeConsumer implements Consumer {

    public final MraidPresenterImpl$a callback;
    public final Rect startRect;
    public final Rect endRect;

    public ResizeConsumer(MraidPresenterImpl$a callback, Rect rect, Rect rect2) {
        this.callback = callback;
        this.startRect = rect;
        this.endRect = rect2;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a RichMediaAdContentView; any other object throws
        // ClassCastException.
        final RichMediaAdContentView richMediaAdContentView = (RichMediaAdContentView) obj;
        final MraidPresenterImpl$a presenterCallback = this.callback;
        final Context context = richMediaAdContentView.getContext();
        final Rect mapToPx = RectUtils.mapToPx(context, this.startRect);
        final Rect mapToPx2 = RectUtils.mapToPx(context, this.endRect);
        // f_2 receives the mapped end rectangle before the mapped start rectangle.
        Objects.onNotNull(presenterCallback.this$0.resizeCallback, new f_2(2, mapToPx2, mapToPx));
    }

}
