/*
 * Applies rotation, scale, translation and alpha to a view through a zero-length animation that
 * fills after, so the view keeps drawing with the matrix and alpha built from the public fields.
 * getOrCreate keeps one instance per view in a weak cache. applyTransform builds the matrix, which
 * applyTransformation uses when drawing and computeBounds uses to find the transformed area in
 * parent coordinates. invalidateBounds repaints the union of that area and the one last stored by
 * updateBounds, so the old area is repainted only if updateBounds ran before the fields changed.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {
    public final WeakReference<View> viewRef;
    /**
     * Reused for every 3D rotation; the save and restore in applyTransform keep rotations from
     * piling up between calls.
     */
    public final Camera    camera = new Camera();
    /**
     * When false, pivotX and pivotY are ignored and the view's center is used instead.
     */
    public boolean usePivot;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float alpha = 1.0F;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float translationX;
    public float translationY;
    /**
     * Transformed area in parent coordinates, as last stored by updateBounds.
     */
    public final RectF     bounds = new RectF();
    /**
     * Scratch rect for invalidateBounds, so no rect is allocated per call.
     */
    public final RectF     tempBounds = new RectF();
    public final Matrix    matrix = new Matrix();
    /**
     * Parses the string SDK level and is true when it is below 11.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
    /**
     * Weak keys let views be collected, and each value reaches its view only through viewRef, so
     * an entry does not keep its own key alive.
     */
    public static final WeakHashMap<View, TransformAnimation> CACHE = new WeakHashMap();

    public TransformAnimation(View view){
        // With zero duration and fill-after, the framework keeps applying the final
        // transformation, and here that is just the current field values.
        this.setDuration(0L);
        this.setFillAfter(true);

        view.setAnimation(this);

        this.viewRef = new WeakReference(view);
    }

    public static TransformAnimation getOrCreate(View view) {
        WeakHashMap cache = CACHE;
        TransformAnimation animation = (TransformAnimation) cache.get(view);

        // the view may have been given another animation since it was cached
        if(animation == null || animation != view.getAnimation()) {
            // A replacement instance starts from default field values, so any earlier rotation,
            // scale or alpha set on the old one is not carried over.
            animation = new TransformAnimation(view);
            cache.put(view, animation);
        }

        return animation;
    }

    /**
     * Example: a 100 by 50 view at left 10, top 20, with scaleX 2 and the default pivot, maps x
     * 0..100 to -50..150, then the offset gives left -40 and right 160.
     */
    public final void computeBounds(RectF rect, View view) {
        rect.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
        Matrix transform = this.matrix;
        // Reset is needed because applyTransform only concatenates onto target unless a rotation
        // overwrites it.
        transform.reset();
        this.applyTransform(view, transform);
        transform.mapRect(rect);
        rect.offset((float)view.getLeft(), (float)view.getTop());
        float first = rect.right;
        float second = rect.left;
        // Keeps left at most right and top at most bottom before the rect is used for union and
        // invalidation.
        if(first < second) {
            rect.right = second;
            rect.left = first;
        }

        first = rect.bottom;
        second = rect.top;
        if(first < second) {
            rect.top = first;
            rect.bottom = second;
        }

        return;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // interpolatedTime is ignored; nothing is applied once the view has been collected.
        View view = this.viewRef.get();
        if(view != null) {
            transformation.setAlpha(this.alpha);
            this.applyTransform(view, transformation.getMatrix());
        }

    }

    public final void invalidateBounds() {
        View view = this.viewRef.get();
        if(view != null && view.getParent() != null) {
            RectF dirty = this.tempBounds;
            this.computeBounds(dirty, view);
            // The union covers both where the view was and where it is now, so no stale pixels
            // remain.
            dirty.union(this.bounds);
            View parent = (View)view.getParent();
            // floor and ceil round outward so partly covered pixels are repainted too.
            int left = (int)Math.floor(dirty.left);
            int top = (int)Math.floor(dirty.top);
            int right = (int)Math.ceil(dirty.right);
            int bottom = (int)Math.ceil(dirty.bottom);
            parent.invalidate(left, top, right, bottom);
        }
    }

    public final void updateBounds() {
        View view = this.viewRef.get();
        if(view != null) {
            this.computeBounds(this.bounds, view);
        }
    }

    /**
     * Rotation about the pivot comes first, then scaling that keeps the pivot fixed, then
     * translation, which is therefore neither rotated nor scaled.
     */
    public final void applyTransform(View view, Matrix target) {
        float pivotX;
        float pivotY;
        float rotationX;
        float rotationY;
        float rotationZ;
        float width = (float)view.getWidth();
        float height = (float)view.getHeight();
        boolean usePivot = this.usePivot;
        if(usePivot) {
            pivotX = this.pivotX;
        } else {
            pivotX = width / 2.0F;
        }

        if(usePivot) {
            pivotY = this.pivotY;
        } else {
            pivotY = height / 2.0F;
        }

        rotationX = this.rotationX;
        rotationY = this.rotationY;
        rotationZ = this.rotationZ;
        if(rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(target);
            camera.restore();
            // Moving the pivot to the origin before the camera rotation and back after makes the
            // rotation turn about the pivot.
            target.preTranslate(-pivotX, -pivotY);
            target.postTranslate(pivotX, pivotY);
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if(scaleX != 1.0F || scaleY != 1.0F) {
            // Example: width 100, pivotX 50, scaleX 2 maps x 50 to 100, then (200 - 100) * -(50 /
            // 100) = -50 moves it back to 50.
            target.postScale(scaleX, scaleY);
            // keep the pivot in place after scaling
            target.postTranslate((scaleX * width - width) * -(pivotX / width), (scaleY * height - height) * -(pivotY / height));
        }

        target.postTranslate(this.translationX, this.translationY);
    }
}
