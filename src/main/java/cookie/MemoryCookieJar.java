package cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A cookie jar that holds all the cookies in memory but not write cookies into disk.
 * When the VM restarts, the cookie jar is restored to empty.
 */

public final class MemoryCookieJar implements CookieJar {

    /**
     * Cookies are kept in arrival order and never replaced or expired, so repeated Set-Cookie
     * headers pile up as duplicates.
     */
    public final ArrayList<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // A fresh list is returned so callers never hold the shared list outside the lock.
        ArrayList<Cookie> value = new ArrayList<>();
        for (Cookie c : cookies) {
            if (c.matches(url)) {
                value.add(c);
            }
        }
        return value;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookies.addAll(cookies);
    }
}
