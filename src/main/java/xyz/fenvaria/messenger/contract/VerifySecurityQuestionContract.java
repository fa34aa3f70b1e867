/*
 * Declares the presenter side P and view side V of a screen that loads a security question and
 * checks a submitted SecurityQuestionInfo. P adds getSecurityQuestionInfo and
 * checkSecurityQuestionInfo to Presenter's lifecycle. V shows the question and reports the outcome
 * through confirmSuccess or confirmFailure.
 */
package xyz.fenvaria.messenger.contract;

import android.content.Context;
import android.os.Bundle;

import app.mvp.Presenter;

import presenter.MvpView;

import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public interface VerifySecurityQuestionContract {
  interface P extends Presenter {
    MvpView getView();

    @Override
    void addOnDestroyListener(Presenter.DestroyListener listener);

    void checkSecurityQuestionInfo(SecurityQuestionInfo info);

    @Override
    void deInit();

    @Override
    void dropView();

    void getSecurityQuestionInfo();

    @Override
    void init(Bundle bundle);

    void removeOnDestroyListener(Presenter.DestroyListener listener);

    @Override
    void save(Bundle bundle);

    @Override
    void start();

    @Override
    void stop();

    @Override
    void takeView(MvpView view);
  }

  interface V extends MvpView {
    void confirmFailure();

    void confirmSuccess();

    Context getContext();

    Presenter getPresenter();

    void showSecurityQuestionInfo(SecurityQuestionInfo info);
  }
}
