/*
 * Carries a device serial number and a new automatic shutdown time, stored as given with no range
 * or unit check.
 */
package com.talralio.common.bean.a4;

public class ModifyDeviceShutTimeBean {

    private String serialNo;        // 设备序列号
    /**
     * Defaults to 0 when not set; nothing here rejects zero or negative values.
     */
    private int automaticShutdownTime;  // 需要修改的时间

    public int getAutomaticShutdownTime() {
        return automaticShutdownTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setAutomaticShutdownTime(int automaticShutdownTime) {
        this.automaticShutdownTime = automaticShutdownTime;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public String toString() {
        return "ModifyDeviceShutTimeBean{" +
                "serialNo='" + serialNo + '\'' +
                ", automaticShutdownTime=" + automaticShutdownTime +
                '}';
    }
}
