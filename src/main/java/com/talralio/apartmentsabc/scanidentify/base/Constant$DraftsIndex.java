/*
 * Draft kind indexes numbered 0 to 8 with no gaps, one per kind.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$DraftsIndex {
    int STICKER=0;
    int FIXED_LENGTH=1;
    int HORIZONTAL=2;
    int LABEL =3;
    int TEMPLATESDRAFT=4;
    int BILL=5;//票据账单
    int CLASSSCHEDULE=6;//课程表
    int CHGCARD=7;//菜品卡
    int BUSINESSCARD=8;//名片
}
