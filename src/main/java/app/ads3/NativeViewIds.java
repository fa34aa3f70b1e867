/*
 * An immutable set of int resource ids. The constructor takes them in field order, layout first
 * and call-to-action last; all seven are int, so a swapped pair still compiles and binds the wrong
 * view.
 */
package app.ads3;

/**
 * Layout and view ids a native ad is rendered into: the layout to inflate and, inside it, the
 * media container, icon, title, body, options (AdChoices) and call-to-action views.
 */
public final class NativeViewIds {
    public final int layoutId;
    public final int mediaContentViewId;
    public final int iconViewId;
    public final int titleViewId;
    public final int bodyViewId;
    public final int optionsViewId;
    public final int ctaViewId;

    public NativeViewIds(int layoutId, int mediaContentViewId, int iconViewId, int titleViewId,
                         int bodyViewId, int optionsViewId, int ctaViewId) {
        this.layoutId = layoutId;
        this.mediaContentViewId = mediaContentViewId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.bodyViewId = bodyViewId;
        this.optionsViewId = optionsViewId;
        this.ctaViewId = ctaViewId;
    }
}
