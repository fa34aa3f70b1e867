/*
 * An immutable pair of integer width and height.
 */
package app.image;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
