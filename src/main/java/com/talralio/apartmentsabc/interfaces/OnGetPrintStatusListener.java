/*
 * Callbacks reporting a print job's outcome (success, timeout, error, cancel, stop, continue,
 * status) and device faults. Every method except the offline one is abstract, so implementers must
 * supply each.
 */
package com.talralio.apartmentsabc.interfaces;

/**
 * 获取打印结果
 */
@SuppressWarnings("unused")
public interface OnGetPrintStatusListener {
    void onPaperTypeErrorCallback(boolean selfScalingType, int paperType);

    default void onNotOnlineCallback(){}

    void onOpenCoverCallback(boolean openCover);

    void onOverHeatCallback(boolean isFever);

    void onOutPaperCallback();

    void onPrintSuccessCallback();

    void onPrintTimeoutCallback();

    void onPrintErrorCallback();

    void onPrintCancelCallback();

    void onPrintStopCallback();

    void onPrintContinueCallback();

    void onPrintStatusCallback();

    void onStartOrStopSendCallback();
}
