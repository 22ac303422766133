/*
 * Extends IListener and delivers a list of OnGetQuestionTypesEntity items from the zxxk bean
 * package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetQuestionTypesEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetQuestionTypesListener extends IListener {

    void onGetQuestionTypesCallback(List<OnGetQuestionTypesEntity> onGetQuestionTypesEntityArrayList);

}
