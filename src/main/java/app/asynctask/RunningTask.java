package app.asynctask;

/**
 * Represents a task which can be verified is running or not.
 */
public interface RunningTask {
  /**
   * @return {@code true} if the task is running, {@code false} otherwise.
   */
  boolean isRunning();
}
