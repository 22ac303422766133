/*
 * Callback extending IListener that delivers a single QuestionIntroduce object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.QuestionIntroduce;
import com.talralio.common.listener.IListener;

public interface OnGetQuestionIntroduceListener extends IListener {
    void onGetQuestionIntroduce(QuestionIntroduce questionIntroduce);
}
