/*
 * Extends IListener and delivers one OnGetQuestionInfoEntity object per callback, not a list.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.listener.IListener;

public interface OnGetQuestionInfoListener extends IListener {

    void onGetQuestionInfoCallback(OnGetQuestionInfoEntity data);

}
