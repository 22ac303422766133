/*
 * Indexes 0 to 7 for the entries of the mine section, in declared order with no gaps.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 我的模块
 * 1、我的发布
 * 2、我的收藏
 */

public interface Constant$MineIndex {
    /*============ 我的 ============*/
    int MYRELEASE=0;
    int MYFAVORITE=1;
    int ARPHOTOALBUM=2;
    int OFFICIALWEBSITE=3;
    int STORE=4;
    int OPERATEVIDEO=5;
    int SPECIFICATION=6;
    int FEEDBACK=7;

}
