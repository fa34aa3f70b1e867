/*
 * Being an IOException, it travels through ordinary I/O error handling; its message appends the
 * given path.
 */
package com.welvelix.common.security.local.exception;

import java.io.IOException;

/**
 * 文件已被加密异常
 */
public class AlreadyEncryptException extends IOException {
    public AlreadyEncryptException(String path) {
        super("File is already encrypted. Path:" + path);
    }
}
