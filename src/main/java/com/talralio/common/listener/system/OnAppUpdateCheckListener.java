/*
 * Callback extending IListener that reports a new-version flag together with an UpdateBean.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.listener.IListener;

public interface OnAppUpdateCheckListener extends IListener {
    void onAppUpdate(boolean isHavaNewVersion, UpdateBean updateBean);
}
