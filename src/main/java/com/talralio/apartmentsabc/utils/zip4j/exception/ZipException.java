package com.talralio.apartmentsabc.utils.zip4j.exception;

import java.io.IOException;

/** A zip archive that can't be read or unpacked (zip4j's ZipException is an IOException too). */
public class ZipException extends IOException {

    public ZipException(String message) {
        super(message);
    }

    public ZipException(String message, Throwable cause) {
        super(message, cause);
    }
}
