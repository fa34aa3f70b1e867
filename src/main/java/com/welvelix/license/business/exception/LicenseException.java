package com.welvelix.license.business.exception;

import org.json.JSONObject;

/** A failed licence-server call: the server's error code (1000 network, 1001 bad data) and its data. */
public class LicenseException extends Exception {
    private final int mErrorCode;
    private final JSONObject mData;

    public LicenseException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public LicenseException(String message, int errorCode, JSONObject data) {
        super(message);
        mErrorCode = errorCode;
        mData = data;
    }

    public LicenseException(int errorCode, Throwable cause) {
        super(cause);
        mErrorCode = errorCode;
        mData = null;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /** The account a purchase is already bound to (error 400907), when the server names one. */
    public String getBoundAccount() {
        return mData == null ? null : mData.optString("bound_account", null);
    }
}
