/*
 * Carries a single int status, read through getStatus.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class StatusResponse implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
