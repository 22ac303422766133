/*
 * Extends IListener and delivers the nested OnGetQuestionListEntity.DataBean items as a list,
 * rather than the outer entity.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetXueQuestionListListener extends IListener {

    void onGetXueQuestionListCallback(List<OnGetQuestionListEntity.DataBean> onGetQuestionListEntityArrayList);

}
