/*
 * Callback receiving a list of SearchQuestionBean items through one success method; no error path
 * is declared in this interface.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SearchQuestionBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnStructuredSearchQuestionListener extends IListener {
    void OnStructuredSearchQuestionSuccess(List<SearchQuestionBean> searchQuestionBeanList);
}
