/*
 * An empty type with no fields or methods.
 */
package com.talralio.common.bean.c50;

public class ApproveMessage {
}
