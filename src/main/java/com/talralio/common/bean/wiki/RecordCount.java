/*
 * Holds one int count, which reads as 0 when unset.
 */
package com.talralio.common.bean.wiki;

public class RecordCount {

    private int count;

    public int getCount() {
        return count;
    }
}
