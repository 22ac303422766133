/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.talralio.common.bean.c50;

public class C50DeviceUseRecordEntity {
}
