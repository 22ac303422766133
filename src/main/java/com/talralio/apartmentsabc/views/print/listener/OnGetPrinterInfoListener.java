/*
 * Callback interface that delivers printer info as a string tagged with its OperteType.
 */
package com.talralio.apartmentsabc.views.print.listener;

import com.talralio.apartmentsabc.views.print.model.OperteType;

/**
 * @description:获取打印机信息回调接口
 */
public interface OnGetPrinterInfoListener {
    void onGetPrinterInfo(OperteType operteType, String info);
}
