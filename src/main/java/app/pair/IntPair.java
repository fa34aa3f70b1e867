/*
 * Immutable holder of two ints, width and height, set in the constructor.
 */
package app.pair;

public final class IntPair {
  public final int width, height;
  public IntPair(final int width, int height) {
    this.width = width;
    this.height = height;
  }
}
