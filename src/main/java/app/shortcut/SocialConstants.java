/*
 * Copies the first eight entries of ShortcutSites' icon, URL and name arrays into three parallel
 * arrays at class load, keeping each index aligned with its source. Each source array needs at
 * least eight entries, or class initialization fails with an index error; entries past the eighth
 * are not copied. The copies are new arrays, so writes to them do not reach the ShortcutSites
 * arrays.
 */
package app.shortcut;

public final class SocialConstants {
    public static final Integer[] integerValues;
    public static final String[] stringValues;
    public static final String[] stringTable;
    static {
        final Integer[] integers = new Integer[8];
        integers[0] = ShortcutSites.siteIcons[0];
        integers[1] = ShortcutSites.siteIcons[1];
        integers[2] = ShortcutSites.siteIcons[2];
        integers[3] = ShortcutSites.siteIcons[3];
        integers[4] = ShortcutSites.siteIcons[4];
        integers[5] = ShortcutSites.siteIcons[5];
        integers[6] = ShortcutSites.siteIcons[6];
        integers[7] = ShortcutSites.siteIcons[7];
        integerValues = integers;
        final String[] strings = new String[8];
        strings[0] = ShortcutSites.siteUrls[0];
        strings[1] = ShortcutSites.siteUrls[1];
        strings[2] = ShortcutSites.siteUrls[2];
        strings[3] = ShortcutSites.siteUrls[3];
        strings[4] = ShortcutSites.siteUrls[4];
        strings[5] = ShortcutSites.siteUrls[5];
        strings[6] = ShortcutSites.siteUrls[6];
        strings[7] = ShortcutSites.siteUrls[7];
        stringValues = strings;
        final String[] table = new String[8];
        table[0] = ShortcutSites.siteNames[0];
        table[1] = ShortcutSites.siteNames[1];
        table[2] = ShortcutSites.siteNames[2];
        table[3] = ShortcutSites.siteNames[3];
        table[4] = ShortcutSites.siteNames[4];
        table[5] = ShortcutSites.siteNames[5];
        table[6] = ShortcutSites.siteNames[6];
        table[7] = ShortcutSites.siteNames[7];
        stringTable = table;
    }

}
