/*
 * Callback interface reporting whether setting the print density succeeded.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 设置浓度回调接口
 */
public interface OnSetChormaListener {
    void onSetChorma(boolean isSuccess);
}
