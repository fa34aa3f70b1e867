/*
 * Reads and writes the user's recovery setting in the "app_config" preferences, which holds either
 * a recovery email or a security question record; saving one through this class blanks the other.
 * Each public call takes the current view, returns at once if there is none, and runs the
 * preference work on ThreadPools.normalPriorityPool using that view's Context. When the work ends,
 * a result task goes to AppContextHolder.post, and that task looks the view up again, so a view
 * that is gone by then gets no callback.
 */
package xyz.fenvaria.messenger.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.common.ThThread;

import app.concurrent.AppContextHolder;
import app.concurrent.ThreadPools;
import app.mvp.BasePresenter;

import xyz.fenvaria.messenger.contract.SetSecurityContract;
import xyz.fenvaria.messenger.model.SecurityMode;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public class SetSecurityPresenter extends BasePresenter<SetSecurityContract.V> implements SetSecurityContract.P {
    @Override
    public void getSecurityInfo(@SecurityMode int mode) {
        final SetSecurityContract.V view = this.getView();
        if (view == null) {
            return;
        }

        // The view captured above is only used by the worker to reach a Context; the display step
        // fetches the view again instead of reusing this one.
        Runnable r = () -> loadSecurityInfo(mode, view);
        // Run on the executor that matches the task priority
        ThThread.Priority priority = ThThread.Priority.Normal;
        // priority is always Normal at this point, so only the last branch, normalPriorityPool,
        // runs.
        if (priority == ThThread.Priority.High) {
            ThreadPools.highPriorityPool.execute(r);
        } else if (priority == ThThread.Priority.Low) {
            ThreadPools.lowPriorityPool.execute(r);
        } else {
            ThreadPools.normalPriorityPool.execute(r);
        }
    }

    @Override
    public void saveConfigSecurityEmail(String email) {
        final SetSecurityContract.V view = this.getView();
        if (view == null) {
            return;
        }
        Runnable r = () -> saveEmail(view, email);
        ThThread.Priority priority = ThThread.Priority.Normal;
        // As in getSecurityInfo, priority is Normal, so the write runs on normalPriorityPool.
        if (priority == ThThread.Priority.High) {
            ThreadPools.highPriorityPool.execute(r);
        } else if (priority == ThThread.Priority.Low) {
            ThreadPools.lowPriorityPool.execute(r);
        } else {
            ThreadPools.normalPriorityPool.execute(r);
        }
    }

    @Override
    public void saveConfigSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        final SetSecurityContract.V view = this.getView();
        if (view == null) {
            return;
        }

        Runnable r = () -> saveQuestionInfo(view, securityQuestionInfo);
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
     * Runs from the posted task and looks the view up again, dropping the result if the view went
     * away while the load ran.
     */
    private void showQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        final SetSecurityContract.V view = this.getView();

        if (view == null) {
            return;
        }

        view.showSecurityQuestionInfo(securityQuestionInfo);
    }

    private void showEmailInfo(String email) {
        final SetSecurityContract.V view = this.getView();

        if (view == null) {
            return;
        }

        view.showEmailInfo(email);
    }

    /**
     * Mode 1 loads the stored question record and mode 2 the stored email; any other value matches
     * no case, so nothing is posted and the view never gets a callback.
     */
    private void loadSecurityInfo(int type, SetSecurityContract.V view) {
        final Context context = view.getContext();
        switch (type) {
            case 1: {
                String data = null;
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                // If getSharedPreferences gave null, data stays null and is handed on as is to
                // setSecurityQuestionInfoData.
                if (sharedPreferences != null) {
                    data = sharedPreferences.getString("security_question_info", "");
                }
                // If nothing is stored, data is empty, and the object keeps its defaults. The view
                // still gets an object and never gets null.
                SecurityQuestionInfo questionInfo = new SecurityQuestionInfo();
                questionInfo.setSecurityQuestionInfoData(data);
                Runnable r = () -> showQuestionInfo(questionInfo);
                AppContextHolder.post(r);
            }
            break;
            case 2: {
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                // If no email is saved, an empty email is shown.
                String email = sharedPreferences != null ? sharedPreferences.getString("save_safety_email", "") : "";
                Runnable r = () -> showEmailInfo(email);
                AppContextHolder.post(r);
            }
            break;
        }
    }

    /**
     * Completion step for saveEmail; doneSaveQuestion does the same for saveQuestionInfo, and both
     * end in doAfterSaveConfigInfo only while a view is still attached.
     */
    private void doneSaveEmail() {
        final SetSecurityContract.V view = this.getView();

        if (view == null) {
            return;
        }

        view.doAfterSaveConfigInfo();
    }

    /**
     * Stores the email, then blanks "security_question_info", so the email is left as the only
     * recovery setting. Both writes use apply, which updates memory at once but writes to disk
     * later, so doAfterSaveConfigInfo can run before the file is written. If the preferences
     * object is null, the matching write is skipped.
     */
    private void saveEmail(SetSecurityContract.V view, String email) {
        final Context context = view.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString("save_safety_email", email);
            editor.apply();
        }

        // A second lookup and editor make the clearing a separate apply from the email write.
        Context context1 = view.getContext();
        sharedPreferences = context1.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = null;
        if (sharedPreferences == null) {
            editor1 = null;
        } else {
            editor1 = sharedPreferences.edit();
        }
        if (editor1 != null) {
            editor1.putString("security_question_info", "");
            editor1.apply();
        }
        Runnable r = () -> doneSaveEmail();
        AppContextHolder.post(r);
    }

    private void doneSaveQuestion() {
        final SetSecurityContract.V view = this.getView();

        if (view == null) {
            return;
        }

        view.doAfterSaveConfigInfo();
    }

    /**
     * Mirrors saveEmail: the record is stored as the JSON from toJsonString, then the email key is
     * blanked. Example: save an email, then save a question, then call getSecurityInfo with mode
     * 2, and the view is shown an empty email.
     */
    private void saveQuestionInfo(SetSecurityContract.V view, SecurityQuestionInfo securityQuestionInfos) {

        String json = securityQuestionInfos.toJsonString();
        final Context context = view.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString("security_question_info", json);

            editor.apply();
        }

        Context context1 = view.getContext();
        sharedPreferences = context1.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = null;
        if (sharedPreferences == null) {
            editor1 = null;
        } else {
            editor1 = sharedPreferences.edit();
        }
        if (editor1 != null) {
            editor1.putString("save_safety_email", "");
            editor1.apply();
        }
        Runnable r = () -> doneSaveQuestion();
        AppContextHolder.post(r);
    }
}
