package com.printer.psdk.imagep.common.thr;

/**
 * Raised when an image cannot be turned into printer data.
 */
public class ImagepException extends Exception {

    public ImagepException(String message) {
        super(message);
    }

    public ImagepException(String message, Throwable cause) {
        super(message, cause);
    }
}
