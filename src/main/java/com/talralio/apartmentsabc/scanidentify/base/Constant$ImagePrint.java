package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 打印方式
 */

public interface Constant$ImagePrint {
    //A4正常打印
    int IMAGE_A4_OLD=0;

    //A4压缩两张
    int IMAGE_ROMANTIC=1;

    //A4压缩四张
    int IMAGE_PIECE=2;

}
