/*
 * Declares the presenter side P and view side V of a two-step flow: send a verification email to
 * an address, then check a code for that address. P keeps Presenter's lifecycle calls and adds the
 * send and verify requests. V has a start dialog and a success and failure result for each step.
 */
package xyz.fenvaria.messenger.contract;

import android.content.Context;
import android.os.Bundle;

import app.mvp.Presenter;

import presenter.MvpView;

public interface VerificationCodeContract {
  interface P extends Presenter {
    MvpView getView();

    @Override
    void addOnDestroyListener(Presenter.DestroyListener listener);

    @Override
    void deInit();

    @Override
    void dropView();

    @Override
    void init(Bundle bundle);

    void removeOnDestroyListener(Presenter.DestroyListener listener);

    @Override
    void save(Bundle bundle);

    void sendVerificationEmail(String email);

    @Override
    void start();

    @Override
    void stop();

    @Override
    void takeView(MvpView view);

    /**
     * Takes the email alongside the code, so callers need to keep the address they passed to
     * sendVerificationEmail.
     */
    void verifyCode(String email, String code);
  }

  interface V extends MvpView {
    Context getContext();

    Presenter getPresenter();

    /**
     * A failed send reports an int code, while a failed verify (showVerifyCodeFailedResult)
     * reports a String message.
     */
    void showSendVerificationFailedResult(boolean result, int code);

    void showSendVerificationStartDialog(String email);

    void showSendVerificationSuccessfulResult();

    void showVerifyCodeFailedResult(boolean result, String message);

    void showVerifyCodeStartDialog(String code);

    void showVerifyCodeSuccessfulResult();
  }
}
