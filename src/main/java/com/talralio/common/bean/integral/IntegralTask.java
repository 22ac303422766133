/*
 * Holds a single int status, which stays 0 until it is set or read from data.
 */
package com.talralio.common.bean.integral;

/**
 * @类说明: 积分
 */
public class IntegralTask {

    /**
     * status : 0
     */

    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
