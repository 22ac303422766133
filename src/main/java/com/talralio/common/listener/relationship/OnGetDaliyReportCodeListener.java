/*
 * Callback extending IListener that delivers a single code string to its implementer.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.listener.IListener;

public interface OnGetDaliyReportCodeListener extends IListener {
    void onGetDaliyReportCode(String code);
}
