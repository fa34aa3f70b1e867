/*
 * Exception that carries an int error code next to its message, so callers can tell kinds of
 * failure apart without parsing text.
 */
package xyz.fenvaria.messenger.shared.common.network;

/**
 * A failed request: a negative NetworkManager code (network, time-out, I/O, JSON, data) or the
 * HTTP status the server answered.
 */
public class NetworkException extends Exception {
    private final int errorCode;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
