/*
 * Callback receiving a list of SuperSubjectBean items; like the node and init listeners, it has no
 * default error method to override.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnSuperSubjectListener extends IListener {
    /**
     * 成功监听
     *
     * @param superSubjectBeans superSubjectBeans
     */
    void OnSuperSubjectSuccess(List<SuperSubjectBean> superSubjectBeans);

}
