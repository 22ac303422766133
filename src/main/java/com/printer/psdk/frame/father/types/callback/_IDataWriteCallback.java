/*
 * Reports the outcome of a data write: success takes the WriteResult and returns a WriteControl,
 * while failed takes the original request and the exception.
 */
package com.printer.psdk.frame.father.types.callback;

import com.printer.psdk.frame.father.types.write.WriteControl;

import unnamed.WriteRequest;
import unnamed.WriteResult;

public interface _IDataWriteCallback {

    WriteControl success(WriteResult result);

    void failed(WriteRequest request, Exception e);

}
