/*
 * Callback interface for repeating a label print, receiving the Bitmap involved.
 */
package com.talralio.apartmentsabc.views.print.listener;

import android.graphics.Bitmap;

/**
 * @description: 标签重复打印回调接口
 */
public interface OnLabelRepeatPrintListener {
    void onRepeatPrint(Bitmap bitmap);
}
