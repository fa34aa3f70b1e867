/*
 * Forwards a close-button click on the expanded ad to e_2.a, which closes it through the presenter
 * and callback held by the expand context.
 */
package com.smaato.sdk.richmedia.widget;

public final class b_2 implements ClosableView.OnCloseClickListener {

    public final e_2 a;
    public final e_2.a_2 b;
    public final ClosableView c;

    public b_2(e_2 helper, RichMediaAdContentView$b expandContext, ClosableView closeView) {
        this.a = helper;
        this.b = expandContext;
        this.c = closeView;
    }

    @Override
    public void onCloseClick() {
        e_2.a(b, c);
    }
}
