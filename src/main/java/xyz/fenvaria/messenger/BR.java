/*
 * Integer ids for data-binding properties, matching the names in
 * DataBinderMapperImpl.InnerBrLookup.
 */
package xyz.fenvaria.messenger;

public class BR {
  public static final int _all = 0;

  public static final int isOthersSelected = 1;

  public static final int score = 2;
}
