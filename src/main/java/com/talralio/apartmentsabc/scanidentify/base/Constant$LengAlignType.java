/*
 * Label alignment names whose string values equal their constant names, all in uppercase.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 标签对齐方式类型 (只有C1有)
 */
public interface Constant$LengAlignType {

    String LEFT="LEFT";
    String CENTER="CENTER";
    String RIGHT="RIGHT";

}
