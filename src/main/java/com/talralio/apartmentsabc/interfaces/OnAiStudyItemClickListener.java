/*
 * Declares callbacks for clicks on items of several study lists. Implementers must handle the five
 * abstract methods. The banner callback and the overloaded common-2 and study-materials variants
 * default to doing nothing.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;
import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.SynTrainBean;
import com.talralio.common.bean.system.BannerInfo;

/**
 * 条目 item 的点击事件
 */
public interface OnAiStudyItemClickListener {
    void onCultivationItemClick(CultivationBean itemBean, int position);

    void onSchoolPapersItemClick(SchoolsPapersBean itemBean, int position);

    void onStageTrainingItemClick(StageTrainingBean itemBean, int position);

    void onSynTrainItemClick(SynTrainBean itemBean, int position);

    void onCommonItemClick(int position);

    default void onCommon2ItemClick(int position) {
    }

    default void onStudyMaterialsItemClick(int position) {
    }

    /**
     * Overloads the position-only variant above, adding the clicked HuiBianShiJuanBean; the
     * caller's argument types decide which one runs.
     */
    default void onCommon2ItemClick(HuiBianShiJuanBean itemBean, int position) {
    }

    default void onStudyMaterialsItemClick(StudyMaterialsPapersBean itemBean, int position) {
    }

    default void onBannerItemClick(BannerInfo banner) {
    }
}
