/*
 * Wraps a list of TopicData together with a message string and an int S. All three are public and
 * are returned exactly as stored.
 */
package com.talralio.common.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean implements Serializable {

    public List<TopicData> List;
    public String Msg;
    public int S;

    /**
     * java.util.List is written out in full to keep the type apart from this class's field, which
     * is also named List.
     */
    public java.util.List<TopicData> getList() {
        return List;
    }

    public String getMsg() {
        return Msg;
    }

    public int getS() {
        return S;
    }

    public void setList(java.util.List<TopicData> list) {
        List = list;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setS(int s) {
        S = s;
    }
}
