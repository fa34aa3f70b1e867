package com.welvelix.lib_network.okhttp.exception;

/**
 * A failed request of the OkHttp wrapper: the error code and what went wrong.
 */
public class OkHttpException extends Exception {

    private final int errorCode;

    public OkHttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
