/*
 * Final AsyncQueryHandler built with a null ContentResolver, constructible only within its
 * package.
 */
package db;

import android.content.AsyncQueryHandler;

public final class QueryHandler extends AsyncQueryHandler {
    protected QueryHandler() {
        super(null);
    }
}
