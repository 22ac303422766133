/*
 * A response holding a list of SubBook entries in data and a msg string.
 */
package com.talralio.common.bean.wiki;

import java.util.List;

public class SubBookBean {

    private List<SubBook> data;
    private String msg;

    public List<SubBook> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
