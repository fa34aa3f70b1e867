/*
 * Once the expand dialog appears, notifies the MRAID presenter and then the view callback that the
 * ad expanded.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;

public final class c implements DialogInterface.OnShowListener {

    public final e_2.a_2 a;
    public final ClosableView b;

    public c(RichMediaAdContentView$b expandContext, ClosableView closeView) {
        this.a = expandContext;
        this.b = closeView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        b.getCloseButton();
        // Requires a RichMediaAdContentView$b; any other a_2 implementation throws
        // ClassCastException here.
        RichMediaAdContentView contentView = ((RichMediaAdContentView$b) a).this$0;
        contentView.mraidPresenter.onWasExpanded();
        contentView.richMediaViewCallback.onAdExpanded(contentView);
    }
}
