// Stand-in for Baidu OCR SDK's OCRError: a failed OCR request with its error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** Code reported when the recognition service (here the tesseract program) cannot be run or fails. */
    public static final int SERVICE_UNAVAILABLE = 283504;

    private final int errorCode;
    private long logId;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }
}
