/*
 * Each of the three fields has a getter and a setter, so callers can both read and write every
 * value. A new instance reads status 0 and code 0, with msg null.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * The envelope fields every answer carries: status (1 = success), code and msg.
 */
public class MData implements Serializable {

    private int status;
    private int code;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
