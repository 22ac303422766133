/*
 * Callback for a QuesClassBean list; it does not extend IListener, so it cannot be passed where an
 * IListener is required.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.QuesClassBean;

import java.util.List;

public interface OnGetQuesClassListener {
    void onGetQuesClassList(List<QuesClassBean> quesClassBeanList);
}
