/*
 * Callback that reports a click in a title view by integer id.
 */
package com.talralio.apartmentsabc.scanidentify.view.listener;

public interface OnTitleViewClickListener {

    void onTitleViewClick(int id);
}
