/*
 * One-method interface, so a lambda can implement it.
 */
package app.giphy;

import android.net.Uri;

/**
 * Hears the file Uri of a downloaded GIF; the Uri is null when the download failed.
 */
public interface UriCallback {
    void onUriPicked(Uri uri);
}
