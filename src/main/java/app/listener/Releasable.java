/*
 * Adds nothing to Closeable, so implementers need supply only close().
 */
package app.listener;

import java.io.Closeable;

public interface Releasable extends Closeable {
}
