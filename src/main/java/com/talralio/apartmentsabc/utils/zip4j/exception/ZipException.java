package com.talralio.apartmentsabc.utils.zip4j.exception;

public class ZipException {

    public void printStackTrace() {
    }

    private String message;

    public String getMessage() {
        return message;
    }
}
