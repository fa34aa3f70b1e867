/*
 * Holds one shared zero-length int array for code that needs an empty int array.
 */
package ui.edittext;

public final class EmptyStateHolder {

  public static final int[] EMPTY_STATE = {};
}
