/*
 * Callback with three overloaded onResult defaults, all empty: a boolean with an appCode, a
 * QuestionBasic with an appCode, or a FreeNumBean.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.question.FreeNumBean;
import com.talralio.common.bean.question.QuestionBasic;

public interface OnResultListsner {

    default void onResult(boolean need, String appCode) {

    }

    default void onResult(QuestionBasic questionBasic, String appCode) {

    }
    default void onResult(FreeNumBean freeNumBean) {

    }
}
