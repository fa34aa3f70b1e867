/*
 * Holds two resource-id arrays: a literal pair of ids, and the generated R.styleable.ToggleView
 * array.
 */
package permissionguide;

public final class ResourceIds {
    public static final int[] CustomGuideView = {2130969001, 2130969005};
    public static final int[] toggleViewAttrs = xyz.fenvaria.messenger.R.styleable.ToggleView;
}
