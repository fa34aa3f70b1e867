/*
 * On a close click, passes the resize manager's e field and a SwitchConsumer built from the
 * manager with selector 14 to Objects.onNotNull.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Objects;

import lambda.SwitchConsumer;

public final class f_2 implements ClosableView.OnCloseClickListener {

    public final ResizeManager a;

    public f_2(ResizeManager resizeManager) {
        this.a = resizeManager;
    }

    @Override
    public void onCloseClick() {
        ResizeManager resizeManager = this.a;
        Objects.onNotNull(resizeManager.e, new SwitchConsumer(resizeManager, 14));
    }

}
