/*
 * Mutable holder for a view's height, width, count and label.
 */
package model;

public final class ViewInfo {
    public int height;
    public int width;
    public int count;
    public String label;
}
