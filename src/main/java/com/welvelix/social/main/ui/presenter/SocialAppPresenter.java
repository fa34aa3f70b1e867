/*
 * Adds nothing to BasePresenter: onStart only calls the base, and the static block only reads
 * ThLogger.globalTag into a local.
 */
package com.welvelix.social.main.ui.presenter;

import presenter.MvpView;

import app.concurrent.ThLogger;

import app.mvp.BasePresenter;

public class SocialAppPresenter extends BasePresenter<MvpView> {
    static {
        String tag = ThLogger.globalTag;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
