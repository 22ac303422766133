/*
 * Callback that receives a DevInfo found during a timed device scan.
 */
package com.talralio.apartmentsabc.views.print.listener;

import com.talralio.common.bean.DevInfo;

/**
 * 开启定时搜索设备接口
 */
public interface onStartLeScanCallback {
    void onLeScan(DevInfo mDevInfo);
}
