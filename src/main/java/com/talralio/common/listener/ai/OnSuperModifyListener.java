/*
 * Callback for modification results: success passes a SuperModifyBean plus an int counter from the
 * caller, and the error method defaults to doing nothing.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperModifyBean;
import com.talralio.common.listener.IListener;

/**
 * 修改功能监听
 */
public interface OnSuperModifyListener extends IListener {
    void OnSuperModifySuccess(SuperModifyBean superModifyBean, int counter);

    /**
     * 失败回调，默认不处理
     *
     * @param errorCodeInt 错误码Int
     */

    default void OnSuperModifyError(int errorCodeInt) {

    }

}
