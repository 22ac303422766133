/*
 * Callback for the A4 paper thickness setting result; its default method does nothing.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description:设置A4纸厚度回调接口
 */
public interface OnSetThicknessListener {
    default void onSetThickness(boolean isSuccess, int type) {
    }
}
