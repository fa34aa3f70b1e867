/*
 * Holds three fixed groups of integer ids, of eight, one and four values, as public static arrays.
 */
package resource;

public final class ResourceIds {

    public static final int[] primaryIds = {2130969092, 2130969093, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104};
    public static final int[] singleIds = new int[]{2130969097};
    public static final int[] secondaryIds = new int[]{2130969094, 2130969095, 2130969096, 2130969098};

}
