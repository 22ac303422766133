/*
 * Callback with one success method receiving a SuperInitBean; unlike the index and modify
 * listeners, it offers no default error method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperInitBean;
import com.talralio.common.listener.IListener;

public interface OnSuperInitListener extends IListener {
    /**
     * 成功监听
     *
     * @param superInitBean superInitBeans
     */
    void OnSuperInitSuccess(SuperInitBean superInitBean);

}
