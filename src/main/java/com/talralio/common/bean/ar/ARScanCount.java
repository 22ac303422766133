/*
 * Serializable bean holding two int values, status and record, both 0 until their setters run.
 */
package com.talralio.common.bean.ar;

import java.io.Serializable;

public class ARScanCount implements Serializable {

    private int status;
    private int record;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }
}
