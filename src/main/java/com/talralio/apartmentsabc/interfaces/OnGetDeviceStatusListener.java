/*
 * Callbacks raised by a device status check: paper type error, open cover, overheating, out of
 * paper and print steps. Only the offline case has a default body.
 */
package com.talralio.apartmentsabc.interfaces;

/**
 * 获取设备状态
 */
@SuppressWarnings("unused")
public interface OnGetDeviceStatusListener {
    void onPaperTypeErrorCallback(boolean selfScalingType, int paperType);
    default void onNotOnlineCallback(){}

    void onOpenCoverCallback(boolean hasCover);

    void onOverHeatCallback(boolean isFever);

    void onOutPaperCallback();

    void onShowPrintDialogCallback();

    void onStartOrStopSendCallback();

    void onSendPrintCallback();

}
