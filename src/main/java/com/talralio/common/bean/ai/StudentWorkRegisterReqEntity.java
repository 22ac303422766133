/*
 * Carries one raw_id, boxed as Integer so it can be left null.
 */
package com.talralio.common.bean.ai;

public class StudentWorkRegisterReqEntity {

    private Integer raw_id;

    public void setRaw_id(Integer raw_id) {
        this.raw_id = raw_id;
    }
}
