package com.talralio.apartmentsabc.views.print.listener;

import com.talralio.apartmentsabc.views.print.model.OperteType;

/**
 * @description: 获取打印机状态SDK回调接口
 */
public interface OnGetPrinterStatusListener {
    /**
     * @param status 打印机状态
     *               1代表正常
     *               2代表打印中
     *               3代表开盖
     *               4代表缺纸
     * */
    void onGetPrinterStatus(int status);

    /**
     * 打印完成回调
     * */
    void onPrintCompleted();

    /**
     * 打印机信息回调
     * operteType  请求打印机的当前操作
     * */
    void onGetPrinterInfo(OperteType operteType, String info);
}
