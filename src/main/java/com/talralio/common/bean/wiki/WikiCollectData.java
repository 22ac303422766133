/*
 * A list of WikiCollect entries plus a count, which is kept as a String, not a number.
 */
package com.talralio.common.bean.wiki;

import java.util.List;

public class WikiCollectData {

    private List<WikiCollect> list;
    private String count;

    public List<WikiCollect> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
