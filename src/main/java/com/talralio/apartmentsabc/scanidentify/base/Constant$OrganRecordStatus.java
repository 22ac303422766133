/*
 * Status codes 0, 1 and 2 for whether a record is started or finished.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$OrganRecordStatus {

    int NOTSTARTED=0;//未开始
    int FINISHED=1;//已完成
    int NOTFINISHED=2;//未完成

}
