package app.scroll2;

public final class ScrollerAttributes {
    // Styleable attribute ids read by the fast scroller.
    public static final int[] attributes = new int[]{2130968777, 2130968778, 2130968779, 2130968780, 2130969541, 2130969555, 2130970384, 2130970396, 2130970703};
}
