/*
 * Builds a vertical five-color linear gradient for a ShapeDrawable, which calls resize again
 * whenever the drawable's bounds change.
 */
package ui.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory
{
    public final int color1;
    public final int color2;
    public final int color3;
    public final int color4;
    public final int color5;

    public GradientShaderFactory(int color1, int color2, int color3, int color4, int color5)
    {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
    }

    @Override
    public final Shader resize(int width, int height)
    {
        // Integer division; the start and end x are the same, so the gradient runs straight from
        // top to bottom.
        float cx = width / 2;
        int[] colors = new int[] {color1, color2, color3, color4, color5};
        // Stops at 0, 0.2, 0.5, 0.8 and 1; for height 100, color2 sits at y 20, color3 at 50 and
        // color4 at 80. CLAMP repeats the edge colors beyond the ends.
        return new LinearGradient(cx, 0f, cx, height, colors, new float[] {0, 0.2f, 0.5f, 0.8f, 1}, Shader.TileMode.CLAMP);
    }
}
