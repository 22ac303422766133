/*
 * Callback with a single no-argument method, so it carries no data, only the signal itself.
 */
package com.talralio.common.listener.plp;

public interface OnGetPlpBasicListener {
    void nGetPlpBasicCallback();
}
