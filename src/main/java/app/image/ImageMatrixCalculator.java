/*
 * Computes a scaling matrix that corrects an image already stretched to fill its view. fillMatrix
 * and fitMatrix keep the aspect ratio so the image covers or fits the view, and inverseMatrix
 * undoes the stretch. All three pass through pivotMatrix, which fixes the chosen anchor point in
 * view coordinates.
 */
package app.image;

import android.graphics.Matrix;

public final class ImageMatrixCalculator {

    public static Matrix scaleMatrix(
            float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    public final Size viewSize;
    public final Size imageSize;

    public ImageMatrixCalculator(Size viewSize, Size imageSize) {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
    }

    public final Matrix fillMatrix(final PivotPoint pivotPoint) {
        // 计算宽度和高度的缩放比例
        float kX = viewSize.width / (float) imageSize.width;
        float kY = viewSize.height / (float) imageSize.height;

        // 先将 Bitmap 的一边缩放到 View 的一边
        // 然后对另一边根据比例等比例缩放
        float kXY = Math.max(kX, kY);
        // Taking the larger factor gives scales of at least 1: here kXY is 2, so scaleX is 1 and
        // scaleY is 2, turning the stretched 200x100 into 200x200, which covers the view.
        float scaleX = kXY / kX;
        float scaleY = kXY / kY;
        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    public final Matrix fitMatrix(final PivotPoint pivotPoint) {
        // 计算宽度和高度的缩放比例
        float kX = viewSize.width / (float) imageSize.width;
        float kY = viewSize.height / (float) imageSize.height;

        // The smaller factor gives scales of at most 1: here kXY is 1, so scaleX is 0.5 and scaleY
        // is 1, giving 100x100 inside the view.
        float kXY = Math.min(kX, kY);
        float scaleX = kXY / kX;
        float scaleY = kXY / kY;
        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    /**
     * 在 Inverse Fit 缩放时, viewSize 和 imageSize 是对调的
     */
    public final Matrix inverseMatrix(final PivotPoint pivotPoint) {
        // Scales the stretched image back to its own size: with the example sizes scaleX is 0.5
        // and scaleY is 1.
        float scaleX = imageSize.width / (float) viewSize.width;
        float scaleY = imageSize.height / (float) viewSize.height;
        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    public final Matrix pivotMatrix(float scaleX, float scaleY, final PivotPoint pivotPoint) {
        // Every listed constant returns, so the throw is reached only by a constant missing from
        // this switch.
        switch (pivotPoint) {
            case LEFT_TOP:
                return scaleMatrix(scaleX, scaleY, 0, 0);
            case LEFT_CENTER:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.height / 2f);
            case LEFT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.height);

            case CENTER_TOP:
                return scaleMatrix(scaleX, scaleY, viewSize.width / 2f, 0);
            case CENTER:
                return scaleMatrix(scaleX, scaleY, viewSize.width / 2f, viewSize.height / 2f);
            case CENTER_BOTTOM:
                return scaleMatrix(scaleX, scaleY, viewSize.width / 2f, viewSize.height);

            case RIGHT_TOP:
                return scaleMatrix(scaleX, scaleY, viewSize.width, 0);
            case RIGHT_CENTER:
                return scaleMatrix(scaleX, scaleY, viewSize.width, viewSize.height / 2f);
            case RIGHT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, viewSize.width, viewSize.height);
        }

        throw new IllegalArgumentException("Illegal PivotPoint");
    }
}
