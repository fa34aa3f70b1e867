/*
 * Checked exception that carries only a message, which it passes to the superclass constructor.
 */
package app.vast.callback;

public final class VastParseException extends Exception {
    public VastParseException(String message) {
        super(message);
    }
}
