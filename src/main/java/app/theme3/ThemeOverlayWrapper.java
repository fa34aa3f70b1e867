/*
 * Wraps a Context in a ThemedContext carrying the materialThemeOverlay named in the attributes or
 * default style, and returns the context unchanged otherwise. After wrapping, a theme named by
 * android:theme, or failing that by the library theme attribute, is applied on top with force, so
 * it wins over the overlay.
 */
package app.theme3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.yalantis.ucrop.R;

import theming.ThemedContext;

public final class ThemeOverlayWrapper {
    public static final int[] themeAttrs   = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {xyz.fenvaria.messenger.R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId, themeId, themeId2, id;
        boolean att;
        TypedArray use1;

        use1 = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overlayId = use1.getResourceId(0, 0);
        // Each TypedArray is recycled as soon as its ids are read.
        use1.recycle();
        // skip wrapping when the context already carries this overlay
        att = !(context instanceof ThemedContext && ((ThemedContext) context).themeResId == overlayId);
        if (overlayId != 0 && att) {
            ThemedContext wrapped = new ThemedContext(context, overlayId);

            // Unlike the overlay lookup, this reads only the attrs and ignores the default style.
            use1 = context.obtainStyledAttributes(attrs, themeAttrs);
            themeId = use1.getResourceId(0, 0);
            themeId2 = use1.getResourceId(1, 0);
            use1.recycle();
            // android:theme is preferred; for example, 0 there with T in the library attribute
            // applies T.
            id = themeId != 0 ? themeId : themeId2;
            if (id != 0) {
                wrapped.getTheme().applyStyle(id, true);
            }
            return wrapped;
        }

        return context;
    }
}
