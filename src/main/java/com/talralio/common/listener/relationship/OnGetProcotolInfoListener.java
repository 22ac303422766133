/*
 * Callback extending IListener that delivers one ProcotolBean via onGetProcotolInfoResult.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.ProcotolBean;
import com.talralio.common.listener.IListener;

public interface OnGetProcotolInfoListener extends IListener {
    void onGetProcotolInfoResult(ProcotolBean protocolInfo);
}
