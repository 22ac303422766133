/*
 * One required callback taking a status and a record id; the inherited hooks all have defaults, so
 * a lambda fits.
 */
package com.talralio.common.listener;

public interface OnBackStatusListener extends IListener {
    void onBackStatus(int status, String recordId);
}
