package com.welvelix.message.business.exception;

/**
 * Failure of an account-server call: a wrapped cause, or the server's message with its error code.
 */
public class ThinkAccountException extends Exception {
    private final int errorCode;

    public ThinkAccountException(Throwable cause) {
        super(cause);
        this.errorCode = -1;
    }

    public ThinkAccountException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
