/*
 * Reports a record count as a single int.
 */
package com.talralio.common.listener.wiki;

public interface OnRecordCountListener {

    void onRecordCount(int count);

}
