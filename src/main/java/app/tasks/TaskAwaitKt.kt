package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

// This function is used as an extension method for android.gms.tasks.Task.
suspend fun <T> Task<T>.await(): T {
    // An already complete task is read at once; suspending would still work but costs a listener
    // registration.
    if (!isComplete) {
        // Suspend until the task completes.
        return suspendCancellableCoroutine {
            // The direct executor resumes the coroutine on whatever thread completes the task, not
            // on the main thread.
            addOnCompleteListener(DirectExecutor, TaskCompletionListener(it))
        }
    } else {
        val e = exception

        if (e == null) {
            if (isCanceled) {
                // Cancellation is raised as an exception here, so callers see the same outcome as
                // a cancelled suspended await.
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                return result
            }
        } else {
            throw e
        }
    }
}
