/*
 * Click callbacks for four typed list items and two position-only item kinds. All six methods are
 * abstract, so every implementer supplies each one. The set matches OnHpAiItemClickListener method
 * for method.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.SynTrainBean;

/**
 * 条目 item 的点击事件
 */
public interface OnBoxAiItemClickListener {
    void onCultivationItemClick(CultivationBean itemBean, int position);

    void onSchoolPapersItemClick(SchoolsPapersBean itemBean, int position);

    void onStageTrainingItemClick(StageTrainingBean itemBean, int position);

    void onSynTrainItemClick(SynTrainBean itemBean, int position);

    void onCommonItemClick(int position);

    void onCommon2ItemClick(int position);
}
