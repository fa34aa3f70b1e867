package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.widget.ImageButton;

public final class e_2 {

    public Dialog a;

    // Closes the expanded ad and, when the host asks for it, hands the web view back to the ad view.
    public static void a(a_2 dialogHost, ClosableView closeView) {
        ImageButton closeButton = closeView.getCloseButton();
        // Only RichMediaAdContentView$b hosts are supported; any other a_2 throws
        // ClassCastException here.
        RichMediaAdContentView$b expandHost = (RichMediaAdContentView$b) dialogHost;
        RichMediaAdContentView contentView = expandHost.this$0;
        contentView.mraidPresenter.handleClose();
        contentView.richMediaViewCallback.removeFriendlyObstruction(closeButton);
        // Close handling and obstruction removal always run; the web view is handed back only when
        // val$a is set.
        if (expandHost.val$a) {
            contentView.richMediaViewCallback.updateAdView(contentView.webView);
        }
    }

    public interface a_2 {
    }
}
