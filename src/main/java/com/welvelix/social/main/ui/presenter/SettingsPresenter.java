package com.welvelix.social.main.ui.presenter;

import app.concurrent.ThLogger;

import app.mvp.BasePresenter;

/**
 * The presenter has no logic; the static block only creates a logger for this class.
 */
public class SettingsPresenter extends BasePresenter<Object> {
    static {
        ThLogger.forClass(SettingsPresenter.class);
    }
}
