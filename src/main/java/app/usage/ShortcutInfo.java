/*
 * Mutable; the no-argument constructor leaves iconRes 0 and name and url null, to be filled field
 * by field.
 */
package app.usage;

/**
 * A lite web app site: icon, display name and the address the WebView opens.
 */
public final class ShortcutInfo {
    public int iconRes;
    public String name;
    public String url;

    public ShortcutInfo() {
    }

    public ShortcutInfo(int iconRes, String name, String url) {
        this.iconRes = iconRes;
        this.name = name;
        this.url = url;
    }
}
