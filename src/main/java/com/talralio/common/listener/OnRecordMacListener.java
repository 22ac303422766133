package com.talralio.common.listener;

/**
 * 录音剪辑
 */
public interface OnRecordMacListener extends IListener {
    /**
     * 回调录音剪辑完后的路径
     */
    void onRecordMac(String data);

}
