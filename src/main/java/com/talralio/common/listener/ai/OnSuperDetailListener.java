package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperDetailBean;
import com.talralio.common.listener.IListener;

/**
 * OnSuperDetailError defaults to a no-op, so an implementer that skips it gets no failure
 * reaction.
 */
public interface OnSuperDetailListener extends IListener {
    /**
     * 成功监听
     *
     * @param superDetailBean 模块详情Bean
     * @param configJson      info
     */
    void OnSuperDetailSuccess(SuperDetailBean superDetailBean, String configJson);

    /**
     * 失败回调，默认不处理
     *
     * @param errorCodeInt 错误码Int
     */

    default void OnSuperDetailError(int errorCodeInt) {

    }
}
