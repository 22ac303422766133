/*
 * A checked exception for an error answer from the server, carrying the server's numeric code next
 * to its message.
 */
package com.baidu.netdisk.network.exception;

/**
 * The server answered with an error.
 */
public class RemoteException extends Exception {

    private final int errorCode;

    public RemoteException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
