/*
 * Callback that receives a list of TemplateRecommendBean entries; no IListener parent.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.TemplateRecommendBean;

import java.util.List;

public interface OnGetPlpTemplateRecommendListener {
    void onGetPlpTemplateRecommend(List<TemplateRecommendBean> list);
}
