/*
 * Int codes for label paper types, numbered from 1 rather than 0.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$LabelPaperType {

    int PAPER_CONTINUOUS=1;            // 连续纸
    int PAPER_SEPARATOR=2;                // 定位纸
    int PAPER_BLACK=3;                // 黑标纸

}
