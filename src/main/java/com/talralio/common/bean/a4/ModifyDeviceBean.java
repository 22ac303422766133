/*
 * Carries a device serial number and the new name to give it, as two plain fields with no checks;
 * both stay null until set.
 */
package com.talralio.common.bean.a4;

/**
 * 修改打印机昵称
 */
@SuppressWarnings("ALL")
public class ModifyDeviceBean {

    private String serialNo;        // 设备序列号
    private String needModifyName;  // 需要修改的名字

    public String getNeedModifyName() {
        return needModifyName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setNeedModifyName(String needModifyName) {
        this.needModifyName = needModifyName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public String toString() {
        // Prints fields raw, so unset values show as "null".
        return "ModifyDeviceBean{" +
                "serialNo='" + serialNo + '\'' +
                ", needModifyName='" + needModifyName + '\'' +
                '}';
    }
}
