/*
 * Serializable holder for four int values, read and written through plain getters and setters with
 * no checks on the values. Any field that is never set reads as 0.
 */
package com.talralio.common.bean.user.guarding;

import java.io.Serializable;

public class LockStatusBean implements Serializable {


    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * fields stay compatible. Without it, Java computes an id from the class shape, so adding a
     * field would stop older data from being read.
     */
    private static final long serialVersionUID = 1;

    private int lock_exit;
    private int wechat_hot_status;
    private int web_print_status;
    private int knowledge_analysis;

    public int getKnowledge_analysis() {
        return knowledge_analysis;
    }

    public int getLock_exit() {
        return lock_exit;
    }

    public int getWeb_print_status() {
        return web_print_status;
    }

    public int getWechat_hot_status() {
        return wechat_hot_status;
    }

    public void setKnowledge_analysis(int knowledge_analysis) {
        this.knowledge_analysis = knowledge_analysis;
    }

    public void setLock_exit(int lock_exit) {
        this.lock_exit = lock_exit;
    }

    public void setWeb_print_status(int web_print_status) {
        this.web_print_status = web_print_status;
    }

    public void setWechat_hot_status(int wechat_hot_status) {
        this.wechat_hot_status = wechat_hot_status;
    }

    @Override
    public String toString() {
        return "LockStatusBean{" +
                "lock_exit=" + lock_exit +
                ", wechat_hot_status=" + wechat_hot_status +
                ", web_print_status=" + web_print_status +
                ", knowledge_analysis=" + knowledge_analysis +
                '}';
    }
}
