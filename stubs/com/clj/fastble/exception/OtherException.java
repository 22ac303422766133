// Stand-in for FastBle's OtherException: a BLE failure not of the timeout/GATT kinds.
package com.clj.fastble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }

    public OtherException(int code, String description) {
        super(code, description);
    }
}
