/*
 * Keeps one lazily created registry holding a handle list and an int-keyed sparse array of
 * handles, both empty at construction.
 */
package app.asynctask;

import android.util.SparseArray;

import java.util.ArrayList;

public final class TaskRegistry {
  public static final class TaskHandle {
  }

  public final SparseArray<TaskHandle> tasks;
  public final ArrayList<TaskHandle> handles;

  public TaskRegistry() {
    handles = new ArrayList<>();
    tasks = new SparseArray<>();
  }

  public static TaskRegistry instance;

  /**
   * Synchronized, so concurrent first calls share a single created registry instead of each
   * building one.
   */
  public static synchronized TaskRegistry getInstance() {
    if (instance == null) {
      instance = new TaskRegistry();
    }
    return instance;
  }
}
