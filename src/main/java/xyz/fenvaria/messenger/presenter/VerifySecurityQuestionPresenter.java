/*
 * Loads the stored security question record, fills in its question text and checks an answer typed
 * by the user against the stored one. getSecurityQuestionInfo reads preferences on the normal pool
 * and posts the result. The record is kept in mSecurityQuestionInfo only when that result reaches
 * showQuestionInfo with a view attached, so checkSecurityQuestionInfo does nothing until such a
 * load has been delivered. The check reports through confirmSuccess or confirmFailure on the view.
 */
package xyz.fenvaria.messenger.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.common.ThThread;

import app.concurrent.AppContextHolder;
import app.concurrent.ThreadPools;
import app.mvp.BasePresenter;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.VerifySecurityQuestionContract;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public class VerifySecurityQuestionPresenter extends BasePresenter<VerifySecurityQuestionContract.V> implements VerifySecurityQuestionContract.P {
    /**
     * Record last shown to the view and the reference answer for each check; null until the first
     * load is delivered.
     */
    private SecurityQuestionInfo mSecurityQuestionInfo;

    private void showQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        final VerifySecurityQuestionContract.V view = this.getView();
        if (view == null || view.getContext() == null) {
            return;
        }

        mSecurityQuestionInfo = securityQuestionInfo;

        view.showSecurityQuestionInfo(securityQuestionInfo);
    }

    private void loadQuestionInfo(VerifySecurityQuestionContract.V view) {
        final Context context = view.getContext();
        String data = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // Here a missing key gives null, where SetSecurityPresenter reads it with an
            // empty-string default.
            data = sharedPreferences.getString("security_question_info", null);
        }

        SecurityQuestionInfo securityQuestionInfo = new SecurityQuestionInfo();
        securityQuestionInfo.setSecurityQuestionInfoData(data);
        // The question text comes from the stored code; a code outside 1 to 6 yields an empty
        // string.
        securityQuestionInfo.setQuestionText(getSecurityQuestionByCode(view.getContext(), securityQuestionInfo.getCode()));

        Runnable r = () -> showQuestionInfo(securityQuestionInfo);
        AppContextHolder.post(r);
    }

    @Override
    public void checkSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        if (mSecurityQuestionInfo == null) {
            return;
        }
        if (securityQuestionInfo == null) {
            return;
        }
        String target = securityQuestionInfo.getAnswerText();
        String origin = mSecurityQuestionInfo.getAnswerText();

        final VerifySecurityQuestionContract.V view = this.getView();
        if (view == null || view.getContext() == null) {
            return;
        }
        // Both answers are Strings compared with equals, so any difference, including letter case
        // or extra spaces, counts as a failure.
        if (target.equals(origin)) {
            view.confirmSuccess();
        } else {
            view.confirmFailure();
        }
    }

    @Override
    public void getSecurityQuestionInfo() {
        final VerifySecurityQuestionContract.V view = this.getView();
        if (view == null) {
            return;
        }

        Runnable r = () -> loadQuestionInfo(view);
        // Run on the executor that matches the task priority
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ThreadPools.highPriorityPool.execute(r);
        } else if (priority == ThThread.Priority.Low) {
            ThreadPools.lowPriorityPool.execute(r);
        } else {
            ThreadPools.normalPriorityPool.execute(r);
        }
    }

    /**
     * Maps a question code to its localized text and needs no presenter instance. Example: code 3
     * returns the security_question_3 resource, while code 0 or 7 returns an empty string.
     */
    public static String getSecurityQuestionByCode(Context context, int code) {
        switch (code) {
            case 1:
                return context.getString(R.string.security_question_1);
            case 2:
                return context.getString(R.string.security_question_2);
            case 3:
                return context.getString(R.string.security_question_3);
            case 4:
                return context.getString(R.string.security_question_4);
            case 5:
                return context.getString(R.string.security_question_5);
            case 6:
                return context.getString(R.string.security_question_6);
            default:
                return "";
        }
    }
}
