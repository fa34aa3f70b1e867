/*
 * IOException for a file expected to be encrypted; its message appends the given path.
 */
package com.welvelix.common.security.local.exception;

import java.io.IOException;

public class NotEncryptException extends IOException {
    public NotEncryptException(String path) {
        super("File is not encrypted. Path:" + path);
    }
}
