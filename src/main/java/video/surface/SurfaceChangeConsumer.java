/*
 * Forwards a surface size change to a listener: accept casts its argument to
 * OnSurfaceChangedListener and passes it the holder's current surface with the stored width and
 * height. When the holder has no surface yet, nothing is called.
 */
package video.surface;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceChangeConsumer implements Consumer {
    public final SurfaceHolder surfaceHolder;
    public final int width;
    public final int height;

    public SurfaceChangeConsumer(SurfaceHolder surfaceHolder, int width, int height) {
        this.surfaceHolder = surfaceHolder;
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(Object o) {
        VastSurfaceHolder.OnSurfaceChangedListener listener = (VastSurfaceHolder.OnSurfaceChangedListener) o;
        final Surface surface = surfaceHolder.getSurface();
        if (surface != null) {
            listener.onSurfaceChanged(surface, width, height);
        }
    }
}
