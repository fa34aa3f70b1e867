/*
 * Holds an empty int array of ids, shared as one static instance.
 */
package app.scroll;

public final class EmptyIds {
  public static final int[] emptyIds = new int[] {
};
}
