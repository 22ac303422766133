/*
 * Callback delivering a list of WrongInitEntity items to the implementer through one method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.WrongInitEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnWrongInitListener extends IListener {
    void onWrongInitCallback(List<WrongInitEntity> wrongInitEntityList);
}
