/*
 * Callback pairing a required success method that receives a SuperBean with an optional error
 * method whose empty default body drops failures unless an implementer overrides it.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.listener.IListener;

public interface OnSuperIndexListener extends IListener {
    /**
     * 成功监听
     *
     * @param superBean superBeans
     */
    void OnSuperIndexSuccess(SuperBean superBean);

    /**
     * 失败回调，默认不处理
     *
     * @param errorCodeInt 错误码Int
     */

    default void OnSuperIndexError(int errorCodeInt) {

    }
}
