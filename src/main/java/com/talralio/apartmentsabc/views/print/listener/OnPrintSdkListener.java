package com.talralio.apartmentsabc.views.print.listener;

import com.example.sdk.OnPrinterStatusListener;

/**
 * @description: sdk连接打印机,打印 对应的回调接口
 */
public interface OnPrintSdkListener extends OnPrinterStatusListener {
    /**
     * 设备连接成功回调
     * */
    void onConnected();

    /**
     * 设备断开连接回调
     * */
    void ondisConnected();

    /**
     * 打印完成回调
     * */
    void onPrintComplete();

    /**
     * 打印进度回调
     * */
    void onPrintProgress(int count, float progress);

    /**
     * 获取设备电量回调
     * */
    void onGetBattery(int battery);

    /**
     * 获取设备关机时间回调
     * */
    default void onGetShutTime(String shutTime) {
    }

    /**
     * 获取设备蓝牙名回调
     * */
    void onGetBLEName(String BLEName);

    /**
     * 获取LE地址回调
     * */
    void onGetBleAddress(String address);

    /**
     * 获取设备型号回调
     * */
    void onGetPrinterModel(String printerModel);

    /**
     * @param printerInfo
     * @description 参考 OperteType
     * 1 OPETATE_PRINT 打印完成回调
     * 2 OPETATE_PRINT_LABEL 标签打印完成回调
     * 3 OPETATE_A4_LABEL_PRINT A4标签打印完成回调
     * 4 OPETATE_BATVOL 电量信息
     * 5 OPETATE_PRINTERSN 获取当前打印机SN
     * 6 OPETATE_PRINTERMODEL 打印机型号
     * 7 OPETATE_PRINTERVER 打印机固件版本
     * 8 OPETATE_BTMAC 蓝牙Mac地址
     * 9 OPETATE_BTVER 蓝牙固件版本
     * 10 OPETATE_BTNAME 蓝牙名称
     * 11 OPETATE_SHUT_TIME 自动关机时间
     * 12 OPETATE_STATUS 打印机状态
     * */
    void onGetPrinterInfo(String printerInfo);

    /**
     * 获取打印机版本回调
     * */
    void onGetPrinterVer(String btver);

    /**
     * 获取SN回调
     * */
    void onGetSN(String sn);

    /**
     * 获取设备蓝牙固件版本回调
     * */
    void onGetBtVersion(String btverSion);

    /**
     * 获取设备UserKey回调
     * */
    void onGetUserKey(int printer_type, String userKey);

}
