package com.talralio.apartmentsabc.scanidentify.base;

/**
 * A9标签打印机尺寸
 */

public interface Constant$A9DeviceSize {

    /**
     * These are indexes from 0, not inch counts: 2 inches is 0.
     */
    int INCHES_2 = 0;//2英寸
    int INCHES_3 = 1;//3英寸
    int INCHES_4 = 2;//4英寸
    int INCHES_5 = 3;//5英寸
    int INCHES_6 = 4;//6英寸

}
