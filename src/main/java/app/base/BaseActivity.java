/*
 * Base activity that tracks its own lifecycle state and uses it to defer work. While the activity
 * is paused, doRecreate and delayExecuteUntilResume hold their work back, and pending results
 * queued meanwhile are removed after it resumes. Named TrackedAsyncTasks live in a map that
 * survives configuration changes. It is wrapped in a RetainedState together with whatever a
 * subclass returns from onRetainCustomNonConfigurationInstance1, and onRestoreInstanceState takes
 * it back. Dialogs go through a DialogHostDelegate, permission requests use one launcher with a
 * single pending callback, and the base context is wrapped by LocaleHelper when it is attached.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.concurrent.ThLogger;
import app.asynctask.TrackedAsyncTask;

import com.welvelix.common.util.LocaleHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

// 继承自 BaseActivity 的界面，具备如下的功能
//     1. AsyncTask 泄露内存的最低限度保护。
//     2. 避免 fragment.show 阻塞发生的 “java.lang.IllegalStateException: Activity has been destroyed”
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Used only to log the Android 8 orientation failure.
     */
    private static final ThLogger gDebug = new ThLogger("ThinkActivity");

    /**
     * Task name to task. cancelAllAsyncTask sets it to null, and the query and cancel methods then
     * treat it as holding no tasks; onRestoreInstanceState can replace it with the map retained
     * from the previous instance.
     */
    private HashMap<String, TrackedAsyncTask<?, ?, ?>> mRunningAsyncTaskHashMap = new HashMap<>();

    /**
     * Set in onPause and cleared in onResume; doRecreate, delayExecuteUntilResume and
     * removePendingResultIfNotPaused all branch on it.
     */
    private boolean mIsPaused = false;
    private boolean mIsStopped = false;
    /**
     * Set when doRecreate runs while paused so onResume recreates instead; a recreated activity is
     * a new instance, so the flag starts false again.
     */
    private boolean mPendingRecreate = false;
    /**
     * Filled by delayHandleOfOnActivityResult; onResume posts one removal per entry.
     */
    private final List<PendingResult> mOnActivityResultParamsList = new ArrayList<>();

    /**
     * Built during field initialization, so the fragment manager is fetched before onCreate; it
     * also owns the queue that delayExecuteUntilResume fills while paused.
     */
    private final DialogHostDelegate mDialogShowDismissHostDelegate = new DialogHostDelegate(getSupportFragmentManager(), this, this);

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED; every result is routed to onPermissionResult.
     */
    private final ActivityResultLauncher<String> mRequestPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    /**
     * Callback for the single outstanding request: a second requestPermission before the first
     * result replaces it, and onPermissionResult clears it after one call.
     */
    private Consumer<Boolean> mOnPermissionResult;

    /**
     * Static route into the private onPermissionResult, with the same one-shot callback handling.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void deliverPermissionResult(BaseActivity activity, Boolean isGranted) {
        activity.onPermissionResult(isGranted);
    }

    /**
     * Static wrapper used by the Handler callbacks posted in onResume.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void removePendingResult(BaseActivity activity, PendingResult pendingResult) {
        activity.removePendingResultIfNotPaused(pendingResult);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode and orientation are kept from the override; every other field is copied from
        // the base context's current configuration. For example, an override carrying night mode
        // and landscape keeps those two and takes locale and the rest from the base resources. A
        // null override is passed to super unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            int orientation = overrideConfiguration.orientation;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
            overrideConfiguration.orientation = orientation;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The LocaleHelper-wrapped context becomes this activity's base, so resources are loaded
        // through it.
        Context override = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(override);
    }

    /**
     * Only tasks in RUNNING status are cancelled, with interruption. The map is then dropped, so
     * hasRunningAsyncTask returns false and cancelAsyncTask does nothing afterwards.
     */
    public void cancelAllAsyncTask() {
        if (mRunningAsyncTaskHashMap == null)
            return;
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            TrackedAsyncTask<?, ?, ?> asyncTask = mRunningAsyncTaskHashMap.get(key);
            if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                asyncTask.cancel(true);
            }
        }
        mRunningAsyncTaskHashMap = null;
    }

    /**
     * Cancels the named task whatever its status and removes its entry; an unknown name or a
     * dropped map makes this a no-op.
     */
    public void cancelAsyncTask(String taskName) {
        if (mRunningAsyncTaskHashMap != null && mRunningAsyncTaskHashMap.get(taskName) != null) {
            TrackedAsyncTask<?, ?, ?> asyncTask = mRunningAsyncTaskHashMap.get(taskName);
            if (asyncTask != null)
                asyncTask.cancel(true);
            mRunningAsyncTaskHashMap.remove(taskName);
        }
    }

    public void delayExecuteUntilResume(Runnable runnable) {
        delayExecuteUntilResume(runnable, null);
    }

    /**
     * Queues a PendingResult that onResume later removes through a posted Handler callback.
     */
    public void delayHandleOfOnActivityResult(int requestCode, int resultCode,
                                              Intent data, ResultCallback callback) {
        PendingResult pendingResult = new PendingResult();
        mOnActivityResultParamsList.add(pendingResult);
    }

    public void dismissDialogFragmentSafely(String tag) {
        mDialogShowDismissHostDelegate.dismissDialogFragmentSafely(tag);
    }

    /**
     * Recreates at once when resumed; when paused it only sets the flag, and onResume performs the
     * recreate.
     */
    public void doRecreate() {
        if (!isPaused()) {
            recreate();
        } else {
            mPendingRecreate = true;
        }
    }

    @Nullable
    public View getContentView() {
        // The first child of android.R.id.content is the root view given to setContentView; null
        // before any content is set.
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        if (contentViewGroup == null || contentViewGroup.getChildCount() == 0) {
            return null;
        }

        return contentViewGroup.getChildAt(0);
    }

    /**
     * 返回的是包装后的保留状态，已标记为 @Deprecated，
     * 请用 getLastCustomNonConfigurationInstance1 方法获取 onRetainCustomNonConfigurationInstance1 保存的对象
     */
    @Override
    @Deprecated
    public Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    /**
     * The cast holds because the final onRetainCustomNonConfigurationInstance only returns a
     * RetainedState or null; null means nothing was retained.
     */
    public Object getLastCustomNonConfigurationInstance1() {
        RetainedState retainedState = (RetainedState) super.getLastCustomNonConfigurationInstance();
        if (retainedState != null)
            return retainedState.lastResult;
        return null;
    }

    /**
     * Only RUNNING counts: a task still PENDING makes this false.
     */
    public boolean hasRunningAsyncTask() {
        if (mRunningAsyncTaskHashMap == null)
            return false;
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            TrackedAsyncTask<?, ?, ?> asyncTask = mRunningAsyncTaskHashMap.get(key);
            if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                return true;
            }
        }
        return false;
    }

    public boolean isDialogFragmentShowing(String tag) {
        // Also true while the delegate still holds a pending show for the tag.
        return mDialogShowDismissHostDelegate.isDialogShowingOrPending(tag);
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the shared tracker on first use; the second check inside the lock stops two
        // threads from each creating one.
        if (ActivityTracker.Instance == null) {
            synchronized (ActivityTracker.class) {
                if (ActivityTracker.Instance == null) {
                    ActivityTracker.Instance = new ActivityTracker();
                }
            }
        }
        // A HashSet, so adding the same activity twice keeps one entry.
        ActivityTracker.Instance.activities.add(this);
        LocaleHelper.applyToActivity(this);
    }

    @Override
    public void onDestroy() {
        // Same lazy creation as onCreate, so the removal never meets a null tracker; it runs
        // before super.onDestroy.
        if (ActivityTracker.Instance == null) {
            synchronized (ActivityTracker.class) {
                if (ActivityTracker.Instance == null) {
                    ActivityTracker.Instance = new ActivityTracker();
                }
            }
        }
        ActivityTracker.Instance.activities.remove(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the wrapper through the deprecated getter, takes back the task map and drops the
        // tasks that are no longer running.
        RetainedState prevState = (RetainedState) getLastCustomNonConfigurationInstance();
        if (prevState != null) {
            mRunningAsyncTaskHashMap = prevState.pendingTasks;
            filterFinishedAsyncTask();
            for (String key : mRunningAsyncTaskHashMap.keySet()) {
                TrackedAsyncTask<?, ?, ?> asyncTask = mRunningAsyncTaskHashMap.get(key);
                if (asyncTask != null) {
                    new WeakReference<BaseActivity>(this);
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after super.onResume, so code running inside super still sees the activity as
        // paused.
        mIsPaused = false;

        // A deferred recreate wins; the rest of onResume is skipped because this instance is about
        // to be replaced.
        if (mPendingRecreate) {
            recreate();
            return;
        }

        // 挂起的 onActivityResult 通过 Handler 延后处理
        if (mOnActivityResultParamsList != null) {
            // Each removal is posted rather than done here, so the list is not changed while this
            // loop iterates. When the post runs, the paused flag is checked again, and an entry
            // whose activity has paused since stays queued for the next resume.
            for (PendingResult p : mOnActivityResultParamsList) {
                new Handler().post(() -> removePendingResult(this, p));
            }
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        Object lastState = onRetainCustomNonConfigurationInstance1();
        if (lastState == null && mRunningAsyncTaskHashMap == null)
            return null;
        filterFinishedAsyncTask();
        RetainedState retainedState = new RetainedState();
        retainedState.pendingTasks = mRunningAsyncTaskHashMap;
        retainedState.lastResult = lastState;
        return retainedState;
    }

    /**
     * Subclass hook; its value comes back through getLastCustomNonConfigurationInstance1.
     */
    public Object onRetainCustomNonConfigurationInstance1() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStopped = true;
    }

    /**
     * Finished tasks are pruned before the new one is stored.
     */
    public void reportAsyncTask(TrackedAsyncTask<?, ?, ?> asyncTask) {
        filterFinishedAsyncTask();
        mRunningAsyncTaskHashMap.put(null, asyncTask);
    }

    public void requestPermission(@NonNull String permission, @NonNull Consumer<Boolean> onPermissionResult) {
        mOnPermissionResult = onPermissionResult;
        // The callback must be stored before launching so a fast result finds it.
        mRequestPermissionResultLauncher.launch(permission);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 的时候，如果定义有非 Opaque, Translucent 的 Activity 后，会出现崩溃，
        // RequestOrientation 的方法将抛出异常，此处捕获
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Only Android 8.0 and 8.1 swallow the IllegalStateException; on other versions the
            // call goes straight to super and exceptions propagate.
            try {
                super.setRequestedOrientation(requestedOrientation);
            } catch (IllegalStateException e) {
                gDebug.logWarning("Can not set orientation for non opaque activity in Android 8", e);
            }
            // Returns so super is not called a second time.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void showDialogFragmentSafely(DialogFragment fragment, String tag) {
        mDialogShowDismissHostDelegate.showDialogFragmentSafely(fragment, tag);
    }

    // #region inner classes

    public static final class PendingResult {

    }

    public interface ResultCallback {
    }

    /**
     * The single object carried across a configuration change: the task map and the subclass's
     * retained value.
     */
    public static final class RetainedState {
        public HashMap<String, TrackedAsyncTask<?, ?, ?>> pendingTasks;
        public Object lastResult;
    }

    // #endregion

    // #region private methods
    private void filterFinishedAsyncTask() {
        // Keys are collected first and removed afterwards, because removing during keySet
        // iteration would throw ConcurrentModificationException. Tasks that are PENDING or
        // FINISHED are dropped, while entries with a null task are kept.
        if (mRunningAsyncTaskHashMap == null)
            return;
        ArrayList<String> waitDeleteTaskName = new ArrayList<>();
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            TrackedAsyncTask<?, ?, ?> asyncTask = mRunningAsyncTaskHashMap.get(key);
            if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                waitDeleteTaskName.add(key);
            }
        }
        for (String key : waitDeleteTaskName) {
            mRunningAsyncTaskHashMap.remove(key);
        }
    }

    private void onPermissionResult(Boolean isGranted){
        // One-shot: the callback is cleared after use, so a repeated result is ignored.
        if (mOnPermissionResult != null){
            mOnPermissionResult.accept(isGranted);
            mOnPermissionResult = null;
        }
    }

    private void removePendingResultIfNotPaused(PendingResult pendingResult) {
        // While paused, the entry stays in the list for the next onResume to post again.
        if (mIsPaused)
            return;

        mOnActivityResultParamsList.remove(pendingResult);
    }
    // #endregion
    public void delayExecuteUntilResume(Runnable runnable, String payloadKey) {
        // Paused: the runnable and its payload key wait in the delegate's queue. Otherwise it runs
        // at once on the calling thread.
        if (isPaused()) {
            DialogHostDelegate.DelayedShowRunnable pendingRunnable = new DialogHostDelegate.DelayedShowRunnable(runnable, payloadKey);
            mDialogShowDismissHostDelegate.delayedRunnables.add(pendingRunnable);
        } else {
            runnable.run();
        }
    }
    /**
     * True only when the named task exists and its status is RUNNING.
     */
    public boolean hasRunningAsyncTask(String taskName) {
        return mRunningAsyncTaskHashMap != null
                && mRunningAsyncTaskHashMap.get(taskName) != null
                && mRunningAsyncTaskHashMap.get(taskName).getStatus() == AsyncTask.Status.RUNNING;
    }

}
