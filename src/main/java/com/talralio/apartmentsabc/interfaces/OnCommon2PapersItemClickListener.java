/*
 * Click callbacks for three kinds of paper list items. Each defaults to an empty body, so an
 * implementer overrides only the ones its list calls.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.PaperSearchParamsBean;
import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;

/**
 * 条目 item 的点击事件
 */
public interface OnCommon2PapersItemClickListener {
    default void onCommon2PapersItemClick(HuiBianShiJuanBean itemBean, int position){};
    default void onStudyMaterialsPapersItemClick(StudyMaterialsPapersBean itemBean, int position){};
    default void onCommon2SearchParamsItemClick(PaperSearchParamsBean.Course itemBean, int position){};
}
