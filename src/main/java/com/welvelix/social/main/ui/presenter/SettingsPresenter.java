/*
 * Adds nothing to BasePresenter; loading the class only calls ThLogger.forClass with it.
 */
package com.welvelix.social.main.ui.presenter;

import presenter.MvpView;

import app.concurrent.ThLogger;

import app.mvp.BasePresenter;

public class SettingsPresenter extends BasePresenter<MvpView> {
    static {
        ThLogger.forClass(SettingsPresenter.class);
    }
}
