/*
 * Callback receiving a list of SuperNodeBean items; this interface gives implementers no failure
 * hook of its own.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperNodeBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnSuperNodeListener extends IListener {
    /**
     * 成功监听
     *
     * @param superNodeBeans superNodeBeans
     */
    void OnSuperNodeSuccess(List<SuperNodeBean> superNodeBeans);

}
