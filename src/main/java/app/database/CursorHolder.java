/*
 * Holds a cursor so it can be closed with try-with-resources; closing does nothing when the cursor
 * is null.
 */
package app.database;

import android.database.Cursor;

import java.io.Closeable;

public abstract class CursorHolder<T> implements Closeable {
    public final Cursor cursor;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void close() {
        if(cursor == null) {
            return;
        }
        cursor.close();
    }

}
