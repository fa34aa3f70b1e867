/*
 * Adds nothing to BasePresenter; it only sets the view type to MvpView.
 */
package com.welvelix.chatai.ui.presenter;

import app.mvp.BasePresenter;

import presenter.MvpView;

public class MainPresenter extends BasePresenter<MvpView> {
}
