/*
 * Callback interface with a single no-argument method for the open-cover event.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: OpenCoverListener回调接口
 */
public interface OnOpenCoverListener {
    void onOpenCover();
}
