/*
 * Callback that reports which popup option was confirmed, as an integer.
 */
package com.talralio.apartmentsabc.scanidentify.view.listener;

public interface OnPopupConfirmListener {

    void shareConfirmListener(int type);
}
