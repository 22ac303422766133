/*
 * Read-only holder of a single serial number string; it has no setter.
 */
package com.talralio.common.bean.a4;

public class CreateBusinessNumEntity {

    private String businessSerialNum;

    public String getBusinessSerialNum() {
        return businessSerialNum;
    }
}
