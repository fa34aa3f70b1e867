/*
 * Holds one shared zero-length int array as a constant.
 */
package codeinput;

public final class EmptyArrays {

    public static final int[] EMPTY_INT_ARRAY = new int[0];
}
