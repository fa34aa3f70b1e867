/*
 * Bridges a Play services Task to a suspended coroutine: once the task finishes, its exception,
 * cancellation or result decides how the stored continuation ends.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the continuation with the outcome of the completed task.
class TaskCompletionListener<TResult>(
    @JvmField val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val e = task.exception

        if (e == null) {
            if (task.isCanceled) {
                // A task that was cancelled without an exception cancels the continuation with no
                // cause, so the awaiting coroutine sees a CancellationException.
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(e)
        }
    }
}
