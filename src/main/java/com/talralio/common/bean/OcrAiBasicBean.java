/*
 * Holds a single int, erase_hand, through one getter and one setter, and its value is 0 until set.
 */
package com.talralio.common.bean;

/**
 * @Description: 消除手写笔
 */
public class OcrAiBasicBean {
    private int erase_hand;

    public int getErase_hand() {
        return erase_hand;
    }

    public void setErase_hand(int erase_hand) {
        this.erase_hand = erase_hand;
    }
}
