/*
 * Callback for batch deletion results: success delivers a list of SuperBatchDeletedBean items,
 * while the error method has an empty default body, so an implementer that overrides nothing
 * ignores failures.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SuperBatchDeletedBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 批量删除监听器
 */
public interface OnSuperBatchDelListener extends IListener {
    void OnSuperBatchDelSuccess(List<SuperBatchDeletedBean> superBatchDeletedBeans);

    /**
     * 失败回调，默认不处理
     *
     * @param errorCodeInt 错误码Int
     */

    default void OnSuperBatchDelError(int errorCodeInt) {

    }
}
