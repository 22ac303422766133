/*
 * Holds one long ID from the send-print call, stored and returned as given.
 */
package com.talralio.common.bean.a4;

/**
 * 发送打印接口
 */
@SuppressWarnings("ALL")
public class SendPrintEntity {

    /**
     * 0 until set, so an unset ID cannot be told from a real 0.
     */
    private long ppPrintDetailId;   // 打印数据的编号

    public long getPpPrintDetailId() {
        return ppPrintDetailId;
    }

    public void setPpPrintDetailId(long ppPrintDetailId) {
        this.ppPrintDetailId = ppPrintDetailId;
    }

    @Override
    public String toString() {
        return "SendPrintEntity{" +
                "ppPrintDetailId=" + ppPrintDetailId +
                '}';
    }
}
