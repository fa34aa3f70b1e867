/*
 * Unchecked exception that carries a message and, optionally, the exception that caused it.
 */
package di;

public final class DiRuntimeException extends RuntimeException {
    public DiRuntimeException(String str) {
        super(str);
    }

    public DiRuntimeException(String str, Exception exception) {
        super(str, exception);
    }
}
