package app.tasks

import java.util.concurrent.Executor

// Runs each task immediately on the calling thread.
object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        // No thread hop happens, so the task runs before execute returns and any exception it
        // throws reaches the caller.
        runnable.run()
    }
}
