/*
 * Serializable pair of ints for the friend message list, an unread count and a via code, each
 * returned as set and 0 when never set.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

/**
 *  好友消息列表的未读消息
 */
public class FriendUnRead implements Serializable {

    private int num;      //未读数量
    private int via;       //好友状态  0是搜索好友 1是二维码加好友

    public int getNum() {
        return num;
    }

    public int getVia() {
        return via;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setVia(int via) {
        this.via = via;
    }
}
