/*
 * Pairs a presenter side P with a view side V for a screen that loads and saves security settings,
 * either an email or a SecurityQuestionInfo. P re-declares Presenter's lifecycle calls and adds
 * the load and save requests. V adds the display callbacks and doAfterSaveConfigInfo for when a
 * save completes.
 */
package xyz.fenvaria.messenger.contract;

import android.content.Context;
import android.os.Bundle;

import app.mvp.Presenter;

import presenter.MvpView;

import xyz.fenvaria.messenger.model.SecurityMode;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public interface SetSecurityContract {
  interface P extends Presenter {
    MvpView getView();

    @Override
    void addOnDestroyListener(Presenter.DestroyListener listener);

    @Override
    void deInit();

    @Override
    void dropView();

    /**
     * The mode is a plain int restricted by the SecurityMode annotation rather than an enum, so
     * the compiler alone does not reject other values.
     */
    void getSecurityInfo(@SecurityMode int mode);

    @Override
    void init(Bundle bundle);

    void removeOnDestroyListener(Presenter.DestroyListener listener);

    @Override
    void save(Bundle bundle);

    void saveConfigSecurityEmail(String email);

    void saveConfigSecurityQuestionInfo(SecurityQuestionInfo info);

    @Override
    void start();

    @Override
    void stop();

    @Override
    void takeView(MvpView view);
  }

  interface V extends MvpView {
    void doAfterSaveConfigInfo();

    Context getContext();

    Presenter getPresenter();

    void showEmailInfo(String email);

    void showSecurityQuestionInfo(SecurityQuestionInfo info);
  }
}
