/*
 * Holds an int and a long with plain accessors. The fields are package-private, so classes in this
 * package can also read and write them directly.
 */
package com.talralio.common.bean.c50;

import java.io.Serializable;

public class CommandDelayInfoBean implements Serializable {


    int pop;
    long sync_ack_time;

    public int getPop() {
        return pop;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public long getSync_ack_time() {
        return sync_ack_time;
    }

    public void setSync_ack_time(long sync_ack_time) {
        this.sync_ack_time = sync_ack_time;
    }

}
