/*
 * Binding states coded 0 to 2, from not online through connected.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 机器壳子设备绑定状态
 */

public interface Constant$BoxDeviceStatus {
    int NOT_ONLINE=0;
    int UNUNITED=1;
    int CONNECTED=2;
}
