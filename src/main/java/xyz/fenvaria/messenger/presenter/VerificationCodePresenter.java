/*
 * Both calls follow the same path. They return at once without an attached view, show a start
 * dialog, build an EmailVerifier on the caller's thread, run the server call on
 * ThreadPools.normalPriorityPool and post the outcome through AppContextHolder. The view is
 * fetched again inside the posted block, because it may have detached while the request ran.
 */
package xyz.fenvaria.messenger.presenter;

import account.pro.EmailVerifier;

import app.concurrent.AppContextHolder;
import app.concurrent.ThreadPools;
import app.config.StoreApiConfig;
import app.mvp.BasePresenter;

import com.welvelix.message.business.exception.ThinkAccountException;

import xyz.fenvaria.messenger.contract.VerificationCodeContract;

/**
 * Sends the recovery email's verification code and checks the code the user types, through the
 * account server (EmailVerifier); results go back to the view on the main thread.
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeContract.V> implements VerificationCodeContract.P {

    @Override
    public void sendVerificationEmail(String email) {
        final VerificationCodeContract.V view = getView();
        if (view == null) {
            return;
        }
        view.showSendVerificationStartDialog(email);
        // Built here, since the view and its context may be gone by the time the pool runs the
        // task.
        final EmailVerifier verifier = new EmailVerifier(view.getContext());
        ThreadPools.normalPriorityPool.execute(() -> {
            // Error codes: a ThinkAccountException gives its own code, any other exception gives
            // -1, and a plain false result keeps 0.
            int code = 0;
            boolean sent = false;
            try {
                StoreApiConfig.ConfigState state = verifier.sendVerifyEmail(email);
                // A null state counts as not sent.
                sent = state != null && state.value;
            } catch (ThinkAccountException e) {
                code = e.getErrorCode();
            } catch (Exception e) {
                code = -1;
            }
            // Copied into finals so the posted lambda can capture them.
            final boolean result = sent;
            final int errorCode = code;
            AppContextHolder.post(() -> {
                VerificationCodeContract.V v = getView();
                if (v == null) {
                    return;
                }
                if (result) {
                    v.showSendVerificationSuccessfulResult();
                } else {
                    v.showSendVerificationFailedResult(false, errorCode);
                }
            });
        });
    }

    @Override
    public void verifyCode(String email, String code) {
        final VerificationCodeContract.V view = getView();
        if (view == null) {
            return;
        }
        // The start dialog is given the typed code, not the email.
        view.showVerifyCodeStartDialog(code);
        final EmailVerifier verifier = new EmailVerifier(view.getContext());
        ThreadPools.normalPriorityPool.execute(() -> {
            boolean ok = false;
            String message = null;
            try {
                // An exception leaves ok false and passes its message on; a plain false passes a
                // null message.
                ok = verifier.verifyEmailCode(email, code);
            } catch (Exception e) {
                message = e.getMessage();
            }
            final boolean result = ok;
            final String errorMessage = message;
            AppContextHolder.post(() -> {
                VerificationCodeContract.V v = getView();
                if (v == null) {
                    return;
                }
                if (result) {
                    v.showVerifyCodeSuccessfulResult();
                } else {
                    v.showVerifyCodeFailedResult(false, errorMessage);
                }
            });
        });
    }
}
