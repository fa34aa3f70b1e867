/*
 * Holds two attribute resource ids, showClearWatermark at index 0 and watermarkName at index 1.
 */
package app.attrs;

public final class AttrIds {
  public static final int[] attrIds = new int[] {
  R.attr.showClearWatermark,
  R.attr.watermarkName
};
}
