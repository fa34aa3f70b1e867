package app.asynctask;

import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * The wrapper for {@link AsyncTask} so that the task itself supports {@link #isRunning()}.
 *
 * @param <Params>   the generic type of the dispatched parameters.
 * @param <Progress> the generic type of the progress-reporting value.
 * @param <Result>   the generic type of the task's result.
 */
public abstract class TrackedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements RunningTask {
  // The internal identifier of the current task. This must be unique for each task instance.
  public final String taskId = UUID.randomUUID().toString();
  // The handler to notify the listener of a background event.
  public Handler handler;

  /**
   * Invoked when a background event has been completed and the result is passed to the main thread.
   *
   * @param result The result of the specified background execution.
   */
  // Running within the main thread.
  public abstract void onResult(final Result result);

  /**
   * Performs the background work; called from {@link #doInBackground(Object[])}.
   *
   * @see AsyncTask#doInBackground(Object[])
   */
  // Running in background
  public abstract Result runTask(final Params... parameters);

  @Override
  public final boolean isRunning() {
    return getStatus() == Status.RUNNING;
  }

  /**
   * Called from {@link #onPreExecute()} on the main thread.
   *
   * @see AsyncTask#onPreExecute()
   */
  public void onStartTask() {
    // do nothing by default
  }

  @Override
  public final Result doInBackground(final Params... parameters) {
    // Runs the subclass work on the background thread; the result is returned even when the task
    // was cancelled.
    final Result result = runTask(parameters);
    // A post-execute will not be dispatched automatically by AsyncTask if the task is cancelled, so invoke it manually
    if (isCancelled()) {
    	// The handler was created in onPreExecute on the main thread, so the post runs
    	// onPostExecute there and the task still leaves the tracker.
    	handler.post(new Runnable() {
    		public void run() { onPostExecute(result); }
    	});
    }
    return result;
  }

  // The task execution must be finished here.
  @Override
  public final void onPostExecute(final Result result) {
    // Removing the entry before calling onResult means isRunning checks from the tracker no longer
    // list this task during the callback.
    RunningTaskTracker.getInstance().tasks.remove(taskId);
    onResult(result);
  }

  // Now the task is running within the main thread
  @Override
  public final void onPreExecute() {
    // The tracker keeps only a weak reference, so registration does not keep a finished task
    // alive.
    RunningTaskTracker.getInstance().tasks.put(taskId, new WeakReference<>(this));
    // Created here because onPreExecute runs on the main thread, binding the handler to that
    // looper for the cancel path.
    handler = new Handler();
    onStartTask();
  }
}
