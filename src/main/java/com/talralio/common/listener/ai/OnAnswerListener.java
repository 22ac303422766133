/*
 * AI question callback with separate success and error paths, plus a third method that pairs the
 * answer with its AnswerRequestEntity.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.AnswerBean;
import com.talralio.common.bean.ai.AnswerRequestEntity;
import com.talralio.common.listener.IListener;

/**
 * @Des AI 提问回调
 */
public interface OnAnswerListener extends IListener {
    /**
     * 提问成功
     */
    void onAnswerSuccessCallback(AnswerBean data);

    /**
     * 提问失败
     */
    void onAnswerErrorCallback();

    void onAnswerCallback(AnswerBean data,AnswerRequestEntity entity);
}
