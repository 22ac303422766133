package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 宽高定义
 * 1.宽高都很大 2.宽大高小 3.宽小 高大 4.宽高都小
 */

public interface Constant$A4ImageSizeType {
    //宽高都很大
    int WIDTH_HEIGHT_BIG=0;
    //宽大高小
    int WIDTH_BIG=1;
    //宽小 高大
    int WIDTH_SMALL_HEIGHT=2;
    //宽高都小
    int WIDTH_HEIGHT_SMALL=3;
}
