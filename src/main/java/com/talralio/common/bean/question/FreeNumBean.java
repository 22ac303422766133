/*
 * Holds a single integer count, free_num, which is read and written only through its getter and
 * setter.
 */
package com.talralio.common.bean.question;

/**
 * 拍照免费剩余次数
 */

public class FreeNumBean {
    int free_num;

    public int getFree_num() {
        return free_num;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }
}
